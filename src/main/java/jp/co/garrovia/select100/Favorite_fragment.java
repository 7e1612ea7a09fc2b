/*
 * Builds the favourites list in two passes, then wires row taps. It first reads every value from
 * the favorite table of favorite.db. It then asks the asset database for the master_100sen rows
 * whose id is among those values, using one bind placeholder per value. The list order therefore
 * comes from the second query's order by id, not from when each spot was favourited. Both
 * databases are opened and closed inside onCreateView, so the list reflects the table as it was
 * when the view was created.
 */
package jp.co.garrovia.select100;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists, in id order, the master_100sen spots whose id is a value in the favorite table. A tap
 * adds Mapview_fragment as Select100_page2 does.
 */
public class Favorite_fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select100, container, false);
        getActivity().setTitle("お気に入り");

        List<String> ids = new ArrayList<>();
        MyDBHelper favHelper = new MyDBHelper(getActivity());
        // rawQuery takes only string bind arguments, so each value is read as a string to be bound
        // below.
        Cursor f = favHelper.getReadableDatabase().rawQuery("select value from favorite", null);
        while (f.moveToNext()) {
            ids.add(f.getString(0));
        }
        f.close();
        favHelper.close();

        DataBaseHelper dbHelper = new DataBaseHelper(getActivity());
        SQLiteDatabase db;
        try {
            // The copy from assets happens only when the database file is missing; on later calls
            // it returns at once.
            dbHelper.createEmptyDataBase();
            db = dbHelper.openDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        // With two favourites this gives "?,?", so the query reads id in (?,?), with one
        // placeholder for each collected value.
        String marks = TextUtils.join(",", Collections.nCopies(ids.size(), "?"));
        Cursor c = db.rawQuery("select * from master_100sen where id in (" + marks + ") order by id",
                ids.toArray(new String[0]));
        List<Select_list2> genredata = new ArrayList<>();
        while (c.moveToNext()) {
            // Columns are looked up by name, so the column order that select * returns does not
            // matter.
            genredata.add(new Select_list2(
                    c.getInt(c.getColumnIndex("id")),
                    c.getInt(c.getColumnIndex("subid")),
                    c.getString(c.getColumnIndex("name")),
                    c.getString(c.getColumnIndex("series")),
                    c.getDouble(c.getColumnIndex("ido")),
                    c.getDouble(c.getColumnIndex("keido"))));
        }
        c.close();
        db.close();

        ListView listView = view.findViewById(R.id.listview);
        listView.setAdapter(new MyListAdapter2(getActivity(), genredata));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Select_list2 item = (Select_list2) parent.getItemAtPosition(position);
                Mapview_fragment fragment = new Mapview_fragment();
                Bundle b = new Bundle();
                b.putDouble("ido", item.get_ido());
                b.putDouble("keido", item.get_keido());
                b.putString("name", item.get_name());
                b.putInt("id", item.get_id());
                b.putString("series", item.get_series());
                fragment.setArguments(b);
                getFragmentManager().beginTransaction().add(R.id.activityMain, fragment).commit();
            }
        });
        return view;
    }
}
