/*
 * Shows a list of entries from the master_100sen table, filtered by whichever of three fragment
 * arguments is set: series, prefecture or name. Arguments are checked in that order, and only the
 * first non-empty one shapes the query and the activity title. setDatabase opens the database, the
 * matching rows are copied into Select_list2 objects, and the database is then closed, so the list
 * adapter works only from the in-memory copies. Tapping a row adds a Mapview_fragment built from
 * that row's coordinates, name, id and series. The floating button hands control back to
 * MainActivity.gotop.
 */
package jp.co.garrovia.select100;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Select100_page2 extends Fragment {
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;
    private List<Select_list2> genredata;
    private ListView listView;
    private MyListAdapter2 adapter;

    public Select100_page2()
    {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select100_fb,container,false);
        // getArguments must be non-null, so the fragment has to be created with a Bundle holding
        // these keys.
        String series =getArguments().getString("series");
        String prefecture=getArguments().getString("pref");
        String name=getArguments().getString("name");

        // Must run before rawQuery, because it is what assigns db.
        setDatabase();

        genredata = new ArrayList<Select_list2>();
        listView = view.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        MainActivity activity=(MainActivity)getActivity();
        String sql=null;
        String[] sqlArgs=null;

        // Series is an exact match. Prefecture is a prefix match on any of three columns. Name is
        // a substring match.
        if(!isEmpty(series))
        {
            activity.setTitle(series);
            sql = "select * from master_100sen where series=? order by id ";
            sqlArgs = new String[]{series};
        }
        else if(!isEmpty(prefecture))
        {
            activity.setTitle(prefecture);
            sql = "select * from master_100sen where pref1 like ? or pref2 like ? or pref3 like ? order by id ";
            // The same pattern is bound to all three placeholders, so for a prefecture value P a
            // row matches if pref1, pref2 or pref3 starts with P.
            sqlArgs = new String[]{prefecture+"%", prefecture+"%", prefecture+"%"};
        }
        else if(!isEmpty(name))
        {
            activity.setTitle(name);
            sql = "select * from master_100sen where name like ? order by id ";
            // The value is bound as an argument, yet any % or _ typed into the name still act as
            // LIKE wildcards inside the pattern.
            sqlArgs = new String[]{"%"+name+"%"};
        }
        Cursor cursor =db.rawQuery(sql,sqlArgs);
        // The loop reads exactly getCount rows, stepping with moveToNext after each one. With zero
        // matches the loop body never runs and the list stays empty.
        cursor.moveToFirst();

        for (int i = 0 ; i < cursor.getCount(); i++) {


            genredata.add(new Select_list2(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("subid")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("series")),
                    cursor.getDouble(cursor.getColumnIndex("ido")),
                    cursor.getDouble(cursor.getColumnIndex("keido")))
            );

            cursor.moveToNext();
        }
        cursor.close();
        // Closing here is possible because every value needed later has already been copied into
        // genredata.
        db.close();

        set_adapter();
        // set_adapter has already attached this same adapter, so this call sets it again.
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter returning a Select_list2 at each position.
                Select_list2 item = (Select_list2)parent.getItemAtPosition(position);
                Mapview_fragment fragment= new Mapview_fragment();
                FragmentManager manager = getFragmentManager();
                Bundle b=new Bundle();
                b.putDouble("ido",item.get_ido());
                b.putDouble("keido",item.get_keido());
                b.putString("name",item.get_name());
                b.putInt("id",item.get_id());
                b.putString("series",item.get_series());
                fragment.setArguments(b);

                FragmentTransaction transaction = manager.beginTransaction();
                // add, not replace, keeps this list fragment in place beneath the map fragment
                // inside activityMain.
                transaction.add(R.id.activityMain, fragment);
                transaction.commit();

            }
        });

        FloatingActionButton fab = view.findViewById(R.id.gotop);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                MainActivity activity=(MainActivity)getActivity();
                activity.gotop();
            }
        });
        return view;
    }


    /**
     * Builds the adapter over genredata, so it has to be called after the cursor loop has filled
     * the list.
     */
    private void set_adapter()
    {
        adapter = new MyListAdapter2(this.getActivity(), genredata);
        listView.setAdapter(adapter);
    }


    /**
     * Both null and a zero-length string count as empty, while a string of only spaces does not.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }


    private void setDatabase() {

        mDbHelper = new DataBaseHelper(getActivity());

        try {

            // The empty database is created first, because openDataBase is called on what that
            // step prepares.
            mDbHelper.createEmptyDataBase();

            db=mDbHelper.openDataBase();

        } catch (IOException ioe) {
            // An IOException becomes an unchecked Error, while a SQLException is rethrown
            // unchanged.
            throw new Error("Unable to create database");
        } catch (SQLException sqle) {
            throw sqle;
        }


    }


}
