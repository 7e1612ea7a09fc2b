/*
 * Activity that lists every row of index_100sen in id order, loads an ad into the layout's AdView,
 * and opens Select100_page2 for the tapped row, passing its id and its item text as series. The
 * database opened by setDatabase stays open for the activity's lifetime and is closed in
 * onDestroy. A result code of 1 from the opened screen finishes this activity too.
 */
package jp.co.garrovia.select100;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Select100 extends Activity {
    private ListView listView;
    private MyListAdapter adapter;
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;
    private List<Select_list1> genredata;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select100);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        setTitle("百選一覧");
        setDatabase();
        genredata = new ArrayList<>();
        listView = findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        // Columns are read by position, 0 as id and 1 as item, so the order of the select list
        // must match.
        Cursor C = db.rawQuery("select id,item from index_100sen  order by id", null);
        C.moveToFirst();

        // On an empty table getCount is 0 and the list stays empty.
        for (int i=0;i<C.getCount();i++){
            genredata.add( new Select_list1(C.getInt(0),C.getString(1)));
            C.moveToNext();
        }
        C.close();

        set_adapter();
        listView.setAdapter(adapter);

        //クリック時の処理
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            //lVはタップした対象のListView、positionはタップしたViewの位置、idはタップしたViewのDBでの位置
            public void onItemClick(AdapterView<?> lV, View view, int position, long id) {
                Select_list1 item = (Select_list1) lV.getItemAtPosition(position);
                    Intent intent = new Intent(Select100.this, Select100_page2.class);
                    intent.putExtra("id", item.get_id());
                    intent.putExtra("series", item.get_item());
                    startActivityForResult(intent, 100);
            }
        });
    }

    private void set_adapter(){
        adapter = new MyListAdapter(this,genredata);
        listView.setAdapter(adapter);
    }
    private void setDatabase(){
        mDbHelper = new DataBaseHelper(this);
        try {
            // createEmptyDataBase runs before openDataBase; an IOException is turned into an
            // unchecked Error, and an SQLException is rethrown unchanged.
            mDbHelper.createEmptyDataBase();
            db = mDbHelper.openDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        } catch(SQLException sqle){
            throw sqle;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Request 100 is the code used when opening Select100_page2; result 1 closes this list as
        // well, so the user returns past it.
        if(requestCode == 100 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // データベースをクローズ
        db.close();
        super.onDestroy();
    }
}
