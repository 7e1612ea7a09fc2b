package jp.co.garrovia.select100;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row a series; the row shows Select_list1.toString, the series name.
 */
public class MyListAdapter extends ArrayAdapter<Select_list1> {
    public MyListAdapter(Context context, List<Select_list1> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
