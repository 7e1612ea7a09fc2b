package jp.co.garrovia.select100;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row an entry of pref.json. A heading row (header 1) is white on dark blue, a prefecture row
 * black on white.
 */
public class MyListAdapter_pref extends ArrayAdapter<Pref_list> {
    public MyListAdapter_pref(Context context, List<Pref_list> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        boolean head = getItem(position).get_head() == 1;
        view.setBackgroundColor(head ? Color.rgb(0x1A, 0x3A, 0x6B) : Color.WHITE);
        view.setTextColor(head ? Color.WHITE : Color.BLACK);
        return view;
    }
}
