/*
 * Fragment version of the prefecture list: it reads the pref.json asset, parses its JSON array
 * into Pref_list items and binds them to the list. A tap on a row whose header is not 1 adds a
 * Select100_page2 fragment carrying the prefecture name. The title is set through the host cast to
 * MainActivity, so any other host class would throw ClassCastException. The new fragment is added
 * over this one in R.id.activityMain rather than replacing it.
 */
package jp.co.garrovia.select100;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pref_fragment extends Fragment {
    private ListView listView;
    private MyListAdapter_pref adapter;
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;
    private List<Pref_list> genredata;
    private String myjsonstring;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select100, container, false);

        ((MainActivity) getActivity()).setTitle("都道府県別一覧");

        genredata = new ArrayList<>();
        listView = view.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);

        //---JSONファイルを読み込む---
        StringBuffer buf = new StringBuffer();
        BufferedReader br = null;
        //assetsのpref.jsonを開く
        try {
            // Assets come through getContext(); lines are joined without their line breaks, which
            // the JSON parser does not need between tokens.
            br = new BufferedReader(new InputStreamReader(getContext().getAssets().open("pref.json")));
            String str;
            //readLineで改行毎に取得
            while ((str = br.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException ie) {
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
                // Rows with header 1 ignore taps; others pass the name from toString in the
                // arguments under the key pref.
                if (item.get_head() != 1) {

                    Select100_page2 fragment = new Select100_page2();
                    FragmentManager fragmentManager = getFragmentManager();
                    Bundle bundle = new Bundle();
                    bundle.putString("pref", item.toString());
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // add rather than replace, so this fragment stays in the container beneath the
                    // new one; this transaction records no back-stack entry.
                    ft.add(R.id.activityMain, fragment);
                    ft.commit();
                }
            }
        });

        return view;
    }

    private void set_adapter() {
        adapter = new MyListAdapter_pref(getActivity(), genredata);
        listView.setAdapter(adapter);
    }



}
