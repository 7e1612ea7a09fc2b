/*
 * Shows a list of up to 100 rows from the master_100sen table, ordered by how close each row's ido
 * and keido columns are to the device's position from the network location provider. onCreate
 * first registers this activity as a location listener and reads the last known fix into latitude
 * and longitude. It then opens the database through DataBaseHelper and runs the query once, so the
 * list reflects whatever coordinates were set at that moment. Later location callbacks only
 * overwrite the two fields. The other provider callbacks only write to the log or re-register for
 * updates. onDestroy unregisters the listener and closes the database.
 */
package jp.co.garrovia.select100;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Get_location extends Activity implements LocationListener {
    /**
     * Log lines from this screen are tagged with MainActivity's simple name, not this class's.
     */
    private static final String TAG = MainActivity.class.getSimpleName(); //ログ用
    /**
     * With both thresholds at zero, the provider may deliver every fix it produces, whether or not
     * the device has moved.
     */
    private static final int LOCATION_UPDATE_MIN_DISTANCE = 0; //位置情報更新時の最短移動距離
    private static final int LOCATION_UPDATE_MIN_TIME = 0; //位置情報更新の最短時間間隔
    private MyListAdapter2 adapter;
    private SQLiteDatabase db;
    private DataBaseHelper mDbHelper;
    private LocationManager mLocationManager;
    /**
     * Created empty in onCreate, filled row by row in setdata2view and then wrapped by the adapter
     * in set_adapter.
     */
    private List<Select_list2> genredata;
    private ListView listView;


    // GPS経度緯度
    public double latitude = 0;
    /**
     * Both stay 0 until showLocation runs; if no last known fix exists when onCreate builds the
     * list, rows are ordered by closeness to (0, 0).
     */
    public double longitude = 0;



    /**
     *
     * 画面生成時に位置情報の取得を開始し、近い順のリストを表示する
     * savedInstanceState アクティビティの直前のステート
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: requestLocationUpdates may set latitude and longitude from the last known
        // fix, and setDatabase must open db, before setdata2view queries with both.
        super.onCreate(savedInstanceState);
        //layoutファイルからビューを取得
        setContentView(R.layout.select100);
        //LocationManagerの取得
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 位置情報の要求を開始
        requestLocationUpdates();
        // データベース生成
        setDatabase();
        //リストを生成
        genredata = new ArrayList<Select_list2>();
        //リストビューを取得
        listView = findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        // Runs only once; later fixes change latitude and longitude, but the list is not queried
        // again.
        setdata2view();

    }

    /**
     * Each new fix only updates the stored coordinates through showLocation; the visible list does
     * not change.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.e(TAG, "onLocationChanged.");
        showLocation(location);
    }

    /**
     * Only the network provider produces a message, and showMessage writes it to the verbose log
     * rather than showing it on screen.
     */
    @Override
    public void onProviderDisabled(String provider) {
        Log.e(TAG, "onProviderDisabled.");
        showProvider(provider);
        if(provider.equals(LocationManager.NETWORK_PROVIDER)) {
            showMessage(provider + "が無効になってしまいました。");
        }

    }

    /**
     * When the network provider comes back, updates are requested again, which also re-reads the
     * last known fix into the coordinate fields.
     */
    @Override
    public void onProviderEnabled(String provider) {
        Log.e(TAG, "onProviderEnabled.");
        showMessage(provider + "が有効になりました。");
        showProvider(provider);
        if(provider.equals(LocationManager.NETWORK_PROVIDER)) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.e(TAG, "onStatusChanged.");
        showProvider(provider);

        // Only AVAILABLE on the network provider re-registers for updates; the other two statuses
        // are logged, and any other value is ignored.
        switch (status) {
            case LocationProvider.AVAILABLE: //2
                if(provider.equals(LocationManager.NETWORK_PROVIDER)) {
                    showMessage(provider + "が利用可能になりました。");
                    requestLocationUpdates();
                }
                break;
            case LocationProvider.OUT_OF_SERVICE: //0
                showMessage(provider + "が圏外になっていて取得できません。");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE: //1
                showMessage("一時的に" + provider + "が利用できません。もしかしたらすぐに利用できるようになるかもです。");
                break;
        }
    }

    /**
     * 位置情報の要求を開始
     */
    private void requestLocationUpdates() {
        Log.e(TAG, "requestLocationUpdates()");

        showProvider(LocationManager.NETWORK_PROVIDER);

        boolean enabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        showNetworkEnabled(enabled);

        // Only the network provider is used; if it is disabled, no listener is registered and the
        // user sees only a toast.
        if (enabled) {
            // 第4引数のリスナーはUIスレッドで呼ばれるので注意
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    LOCATION_UPDATE_MIN_TIME,
                    LOCATION_UPDATE_MIN_DISTANCE,
                    this);
            // The last known fix is read at once so onCreate's query has coordinates without
            // waiting for the first callback; it is null when the provider has no cached fix.
            Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                showLocation(location);
            } else {
                Toast.makeText(this, "位置情報が取得できませんでした。", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Networkが無効になっています。", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the fix's coordinates into the fields that setdata2view reads; the timestamp is only
     * formatted into a local string.
     */
    private void showLocation(Location location) {
        //緯度経度を更新
        longitude = location.getLongitude();
        latitude = location.getLatitude();

        long mGetTime = location.getTime();
        Date date = new Date(mGetTime);

        // フォーマットパターンを指定して整形する
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS");

        String show = sdf.format(date);

    }

    private void showMessage(String msg) {
        Log.v("showMessage", msg);
    }


    private void showProvider(String provider) {
        Log.v("showProvider", "Provider : " + provider);
    }

    private void showNetworkEnabled(boolean enabled) {
        Log.v("showNetworkEnabled", "NetworkEnabled : " + String.valueOf(enabled));
    }

    private void setdata2view() {
        // Closeness is the sum of the absolute differences, not a true distance: at latitude 35.0
        // and longitude 139.0, a row with ido 35.5 and keido 138.8 scores 0.5 + 0.2 = 0.7, and
        // lower scores come first.
        String s = "select * from master_100sen "
                +" order"
                +" by (ABS(ido - "+latitude+") + ABS(keido - "+longitude+")) " //現在地に近い順
                +" limit 100"  ;//上位100件に絞り込み
        Cursor c = db.rawQuery(s, null);
        // The cursor is positioned on the first row and advanced getCount() times; an empty result
        // skips the loop and leaves the list empty.
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {
            genredata.add(new Select_list2(c.getInt(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("subid")), c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("series")),c.getDouble(c.getColumnIndex("ido")),c.getDouble(c.getColumnIndex("keido"))));
            c.moveToNext();
        }
        c.close();
        //genredataからアダプタを生成
        set_adapter();
        listView.setAdapter(this.adapter);//リストビューにアダプタをセット
    }

    @Override
    protected void onDestroy() {
        // 位置情報の要求を終了し、データベースをクローズ
        mLocationManager.removeUpdates(this);
        // db was opened in setDatabase and stays open for the activity's whole life, so it is
        // closed only here, after location updates stop.
        db.close();
        super.onDestroy();
    }

    /**
     * Builds the adapter over genredata and attaches it to listView, so setdata2view must finish
     * filling the list first.
     */
    private void set_adapter(){
        adapter = new MyListAdapter2(Get_location.this, genredata);
        listView.setAdapter(adapter);
    }

    /**
     * データベースオブジェクトを作成
     * @return void
     */
    private void setDatabase() {
        mDbHelper = new DataBaseHelper(this);

        // createEmptyDataBase runs before openDataBase; an IOException is turned into an Error
        // that ends the app, and an SQLException is rethrown unchanged.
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
