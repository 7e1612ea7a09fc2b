/*
 * Fragment version of the index list: it reads every row of index_100sen in id order into
 * Select_list1 items, closes the database straight after, and binds the items to the list. A tap
 * adds a Select100_page2 fragment to R.id.activityMain, with the row's id and item text in its
 * arguments, on top of this fragment rather than replacing it. The title is set through the host
 * cast to MainActivity, so any other host class would throw ClassCastException.
 */
package jp.co.garrovia.select100;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Select100_fragment extends Fragment {
    private ListView listView;
    private MyListAdapter adapter;
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;
    private List<Select_list1> genredata;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select100, container, false);

        ((MainActivity) getActivity()).setTitle("百選一覧");
        setDatabase();
        genredata = new ArrayList<>();
        listView = view.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        // Columns are read by position, 0 as id and 1 as item, so the order of the select list
        // must match; an empty table gives a count of 0 and an empty list.
        Cursor C = db.rawQuery("select id,item from index_100sen  order by id", null);
        C.moveToFirst();

        for (int i = 0; i < C.getCount(); i++) {
            genredata.add(new Select_list1(C.getInt(0), C.getString(1)));
            C.moveToNext();
        }
        C.close();
        // Safe to close here because every row has already been copied into genredata and nothing
        // later in this fragment reads db.
        db.close();

        set_adapter();
        listView.setAdapter(adapter);

        //クリック時の処理
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            //lVはタップした対象のListView、positionはタップしたViewの位置、idはタップしたViewのDBでの位置
            public void onItemClick(AdapterView<?> lV, View view, int position, long id) {
                Log.v("koko", "100一覧");
                Select_list1 item = (Select_list1) lV.getItemAtPosition(position);

                Select100_page2 fragment = new Select100_page2();
                FragmentManager fragmentManager = getFragmentManager();
                Bundle bundle = new Bundle();
                // The keys id and series carry the same values that the activity version puts into
                // its Intent for this screen.
                bundle.putInt("id", item.get_id());
                bundle.putString("series", item.get_item());
                fragment.setArguments(bundle);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // add rather than replace, so this fragment stays in the container beneath the new
                // one; this transaction records no back-stack entry.
                ft.add(R.id.activityMain, fragment);
                ft.commit();
            }
        });

        return view;
    }
        private void set_adapter() {
            adapter = new MyListAdapter(getActivity(), genredata);
            listView.setAdapter(adapter);
        }
        private void setDatabase() {
            // createEmptyDataBase runs before openDataBase; an IOException is turned into an
            // unchecked Error, and an SQLException is rethrown unchanged.
            mDbHelper = new DataBaseHelper(getActivity());
            try {
                mDbHelper.createEmptyDataBase();
                db = mDbHelper.openDataBase();
            } catch (IOException ioe) {
                throw new Error("Unable to create database");
            } catch (SQLException sqle) {
                throw sqle;
            }
        }
    }
