/*
 * Activity that lists prefectures read from the pref.json asset, loads an ad into the layout's
 * AdView, and opens Select100_page2 for a tapped prefecture. onCreate reads the asset into one
 * string, parses it as a JSON array of objects with pref and header fields into Pref_list items,
 * and binds them through set_adapter. Rows whose header is 1 ignore taps. A result code of 1 from
 * the opened screen closes this activity as well.
 */
package jp.co.garrovia.select100;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pref extends Activity {
    private ListView listView;
    private MyListAdapter_pref adapter;
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;
    private List<Pref_list> genredata;
    private String myjsonstring;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select100);
        setTitle("都道府県別一覧");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        genredata = new ArrayList<>();
        listView = findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);

        //---JSONファイルを読み込む---
        StringBuffer buf = new StringBuffer();
        BufferedReader br = null;
        //assetsのpref.jsonを開く
        try {
            // Lines are joined without their line breaks, which the JSON parser does not need
            // between tokens.
            br = new BufferedReader(new InputStreamReader(getAssets().open("pref.json")));
            String str;
            //readLineで改行毎に取得
            while ((str = br.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException ie) {
            // On a read error the text read so far is still parsed below.
            ie.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        myjsonstring = buf.toString();

        //リストビュー読み込み
        JSONArray resultArray;
        try {
            // If parsing fails part way through, the items added before the failure stay in the
            // list and the rest are skipped.
            resultArray = new JSONArray(myjsonstring);
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject jsonObs = resultArray.getJSONObject(i);
                genredata.add(new Pref_list(
                        jsonObs.getString("pref"),
                        jsonObs.getInt("header")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        set_adapter();
        listView.setAdapter(adapter);

        //クリック時の処理
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            //lVはタップした対象のListView、positionはタップしたViewの位置、idはタップしたViewのDBでの位置
            public void onItemClick(AdapterView<?> lV, View view, int position, long id) {
                Pref_list item = (Pref_list) lV.getItemAtPosition(position);
                // Rows with header 1 ignore taps; any other value opens the prefecture screen,
                // passing the name from toString as the pref extra.
                if (item.get_head() != 1) {
                    Intent intent = new Intent(Pref.this, Select100_page2.class);
                    intent.putExtra("pref", item.toString());
                    startActivityForResult(intent, 100);
                }
            }
        });




    }

        private void set_adapter() {
            adapter = new MyListAdapter_pref(this, genredata);
            listView.setAdapter(adapter);
        }



    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the one used for Select100_page2; when that screen returns result
        // code 1, this activity finishes too, so the user goes back past this list.
        if (requestCode == 100 && resultCode == 1) {
            finish();
        }
    }
}
