package jp.co.garrovia.select100;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row a spot; the row shows Select_list2.toString, the spot's name.
 */
public class MyListAdapter2 extends ArrayAdapter<Select_list2> {
    public MyListAdapter2(Context context, List<Select_list2> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
