/*
 * Hosts the app's screens as fragments stacked in the R.id.activityMain container and handles the
 * back key for them. It also loads a banner ad and keeps one interstitial ad ready to show, and it
 * owns the favourites database used by check_fav and insert_fav. Menu fragments set
 * selectedPosition to 1 before adding a screen on top. backevent then removes the top fragment
 * while that value is at least 1, and offers to exit once the main menu is on top. The
 * interstitial is shown when backing out of the map fragment, and the next one is loaded after
 * each is dismissed.
 */
package jp.co.garrovia.select100;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    private static final int LOCATION_UPDATE_MIN_DISTANCE = 0; //位置情報更新時の最短移動距離
    private static final int LOCATION_UPDATE_MIN_TIME = 0; //位置情報更新の最短時間間隔

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static MyListAdapter_pref adapter;
    private ListView listView;
    private static MyListAdapter2 adapter2;
    private List<Select_list2> genredata;
    /**
     * db2 is the favourites database: it is opened in onCreate through MyDBHelper, read and
     * written by check_fav and insert_fav, and closed in onDestroy.
     */
    private SQLiteDatabase db,db2;
    private DataBaseHelper mDbHelper;
    private LocationManager mLocationManager;
    private static final String TAG = "myarg";

    // GPS経度緯度
    public double latitude = 0;
    public double longitude = 0;
    /**
     * 0 means the main menu is on top, so back asks to exit; 1 means a screen has been stacked, so
     * back removes the top fragment. Fragments and showSearch set it to 1, and backevent resets it
     * to 0.
     */
    int selectedPosition = 0;

    public int id;//データベースの番号を取得

    private AlertDialog m_dlg;
    /**
     * Null until a load succeeds, and set back to null after the ad is dismissed, fails to show,
     * or fails to load.
     */
    private InterstitialAd interstitialAd;

    /**
     *
     * 画面生成時に広告とメイン画面のフラグメントを準備する
     * savedInstanceState アクティビティの直前のステート
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //layoutファイルからビューを取得
        setContentView(R.layout.activity_main);
        // ライトモードに固定
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // ナビゲーションバーのアイコンの明暗を設定
        WindowInsetsControllerCompat windowInsetsController =
                ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        // If the decor view has no insets controller, the rest of onCreate is skipped: no ads, no
        // main fragment, and db2 stays null.
        if (windowInsetsController == null) {
            return;
        }

        windowInsetsController.setAppearanceLightNavigationBars(false);

        // The completion listener is empty, and the banner request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // インスタンスを生成
        AdView adView = findViewById(R.id.adView);
        // リクエストを生成
        AdRequest adRequest = new AdRequest.Builder().build();
        // リクエスト
        adView.loadAd(adRequest);
        /*メイン画面のフラグメントを追加*/
        addFragment(new MainActivity_fragment());
        //お気に入りデータベース読み込み
        MyDBHelper myDBHelper = new MyDBHelper(this);
        // Opened writable because insert_fav inserts and deletes rows.
        db2 = myDBHelper.getWritableDatabase();
        // On a newly created activity the field is always null, so the first interstitial load
        // starts here; later loads are started from the dismiss callback or from showInterstitial.
        if (interstitialAd == null) {
            /* インタースティシャル広告をロード*/
            isloadAd();
        }
    }


// fragmentの追加
    private void addFragment(Fragment fragment){
        // Uses add, not replace, with no back stack entry, so earlier fragments stay underneath
        // and only backevent or gotop removes them.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.activityMain, fragment);
        transaction.commit();
    }
    /* 検索文字を入力*/
    public void showSearch(Context context) {


// レイアウトに定義したものを使う場合
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.search_alert,null);
        // テーマ用のContextを生成
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.AwesomeDialogTheme);
        AlertDialog.Builder builder =new AlertDialog.Builder(ctw);
        final  EditText editView = view.findViewById(R.id.edittext);
        builder.setPositiveButton("検索", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // クリックしたときの処理
                String name = editView.getText().toString();
                // Empty input closes the dialog and does nothing; otherwise Select100_page2
                // receives the text under "name", is stacked on top, and selectedPosition becomes
                // 1 so that back removes it.
                if (name != null && name.length() != 0) {
                    Select100_page2 pagerFragment2 = new Select100_page2();
                    selectedPosition = 1;
                    FragmentManager manager = getSupportFragmentManager();
                    Bundle arguments = new Bundle();
                    arguments.putString("name", name);
                    pagerFragment2.setArguments(arguments);

                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.add(R.id.activityMain, pagerFragment2);
                    transaction.commit();
                }
            }
        });
        builder.setNegativeButton("キャンセル", null);
        builder.setView(view);
        m_dlg = builder.show();
    }
    /**
     * db2 can still be null here if onCreate returned before opening it, hence the null check.
     */
    @Override
    protected void onDestroy() {
        // お気に入りデータベースをクローズ
        if (db2 != null) db2.close();
        super.onDestroy();
    }
    @Override
    public void finish () {
        super.finish();
    }
    // 物理キーが押された時
    @Override
    public void onBackPressed () {
        // Both the back callback and the back key route to backevent, so the system default of
        // finishing the activity never runs.
        backevent();
    }
    // バックボタンのイベント
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so backevent alone decides between removing a fragment
        // and showing the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backevent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void gotop(){
        //全Fragmentを削除
        FragmentManager fm = getSupportFragmentManager();

        // Each fragment is removed in its own committed transaction, then a new main menu is
        // added; selectedPosition is left unchanged.
        List<Fragment> fs = fm.getFragments();
        for(Fragment f : fs) {
            fm.beginTransaction().remove(f).commit();
        }
        //全て削除したのでメインを追加
        addFragment(new MainActivity_fragment());

    }
    public void backevent()
    {


        FragmentManager fragmentManager = getSupportFragmentManager();
        // Returns the most recently added fragment in the container, which is the screen currently
        // on top.
        Fragment fragment = fragmentManager.findFragmentById(R.id.activityMain);
        Log.e(TAG, "fragment="+selectedPosition+fragment);

        // Example: with the menu and Select100_fragment stacked and selectedPosition 1, the first
        // back removes Select100_fragment; the second finds the menu, resets the value to 0, and
        // shows the exit dialog.
        if(fragment instanceof MainActivity_fragment)
        {

            selectedPosition=0;
        }
        else if(fragment instanceof Mapview_fragment)
        {

            // The interstitial is shown, or a load is started if none is ready; the map fragment
            // is still removed below when selectedPosition is at least 1.
            showInterstitial();
        }

        // selectedPosition stays 1 after a removal, so repeated back presses remove fragments one
        // at a time until the main menu is on top again.
        if(selectedPosition>=1)
        {

            FragmentManager manager = getSupportFragmentManager();
            Fragment myFragment = manager.findFragmentById(R.id.activityMain);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(myFragment);
            transaction.commit();
        }
        else {endappli();}


    }

    public void endappli(){
        endapp();

   }

    /*endapp*/
    public void endapp(){
        // OK finishes this activity; Cancel only closes the dialog.
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_title));
        builder.setMessage("アプリを終了します。よろしいですか？");

        /*OKボタンクリック時のイベント*/
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {



                /*自Activityを終了*/
                MainActivity.this.finish();

            }
        });

        /*キャンセルボタンクリック時のイベント*/
        builder.setNegativeButton("キャンセル",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        /*今のところは何もしない*/

                    }
                });

        /*ダイアログの描画開始*/
        builder.create();
        builder.show();
    }

    /*お気に入りに登録されているかチェック*/
    public int check_fav(int value){
        Log.e("myarg","check_fav");

        Button btn = findViewById(R.id.fav);

        // The count query returns a single row: 0 when value is not a favourite, and 1 after one
        // call to insert_fav for that value.
        String s = "select count(_id) from favorite where value="+value+";";
        Log.e("myarg",s);
        Cursor cursor = db2.rawQuery(s, null);
        int count=0;
        cursor.moveToFirst();
        // The loop reads that single row; if the cursor were empty, count would stay 0.
        for (int i = 0; i < cursor.getCount(); i++) {
            count = cursor.getInt(0);
            cursor.moveToNext();
        }

        cursor.close();// カーソルを閉じる
        Log.e("myarg",""+count);
        return count;}

    /* お気に入りの登録・解除を切り替える */
    public void insert_fav(int value) {
        // Same count query as check_fav, used to decide which way to toggle.
        String s = "select count(_id) from favorite where value="+value+";";


        Cursor cursor = db2.rawQuery(s, null);

        int count=0;
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            count = cursor.getInt(0);
            cursor.moveToNext();
        }

        cursor.close();// カーソルを閉じる


        // A count of 0 inserts the value, and anything else deletes every row with it. Example:
        // insert_fav(12) on a fresh table adds 12, and a second call removes it.
        if (count < 1)
        {
            String sql = "insert into favorite  (value) values("+ value  +");";
            //execSQLにより挿入
            try {
                // A failing statement is only logged, so the caller cannot tell that the toggle
                // did not happen.
                db2.execSQL(sql);
            } catch (SQLException e) {
                Log.e("ERROR", e.toString());
            }}
        else
        {
            String sql = "delete from favorite where value="+value+";";
            //execSQLにより削除
            try {
                db2.execSQL(sql);
            } catch (SQLException e) {
                Log.e("ERROR", e.toString());
            }
        }


    }
    /**
     * アイテムを押したときのリスナー
     */
    public void near_setclicklistener(ListView listView) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                // クリックされたアイテムを取得
                Select_list2 item = (Select_list2) listView.getItemAtPosition(position);

            }
        });
    }

    /***
     * Google AdMobで広告表示
     */

    public void isloadAd() {
            /* 通信で広告をロード*/
        InterstitialAd.load(this,AD_UNIT_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    // The ad is stored and its full-screen callbacks are attached before
                    // showInterstitial can show it.
                    @Override// 成功した時
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        /*広告がクローズされたときのイベント処理*/
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clearing the field and loading again means a fresh ad is
                                        // usually ready for the next time the user backs out of
                                        // the map.
                                        interstitialAd = null;
                                        // 広告を閉じたときに呼ばれる
                                        Log.d("myarg", "The ad was dismissed.");
                                        //次の広告をロード
                                        isloadAd();
                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // No reload is started here; the next showInterstitial
                                        // call finds the field null and starts one.
                                        interstitialAd = null;
                                        // 広告を表示に失敗した時に呼ばれる
                                        Log.d("myarg",  "The ad failed to show.");
                                    }
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // 広告が表示された時に呼ばれる
                                        Log.d("myarg", "The ad was shown.");
                                    }
                                });
                    }
                    @Override// 失敗した時
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Nothing retries after a failed load; the next showInterstitial call
                        // starts a new load.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

        /* 広告を表示*/
        private void showInterstitial ()
        {
            // Show the ad if it's ready. Otherwise reload the ad.
            if (interstitialAd != null) {
            //広告を表示
                interstitialAd.show(this);
            } else {
            //ロード
                    isloadAd();

            }
        }

}
