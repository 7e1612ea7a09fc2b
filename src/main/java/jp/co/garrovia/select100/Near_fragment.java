/*
 * Shows up to 100 rows of master_100sen, ordered by nearness to the device's network-provider
 * position, and opens a map screen for a tapped row. onCreateView gets the LocationManager and
 * calls requestLocationUpdates. With the network provider on and fine-location permission held,
 * that method registers this fragment as listener, stores the last known position through
 * showLocation, opens the database with setDatabase and fills genredata through setdata2view.
 * set_adapter then binds genredata to the list. Later location callbacks only refresh the stored
 * coordinates; the list is re-queried only when requestLocationUpdates runs again, from a provider
 * callback or a granted permission result.
 */
package jp.co.garrovia.select100;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Near_fragment extends Fragment implements LocationListener {
    private ListView listView;
    private MyListAdapter2 adapter;
    private DataBaseHelper mDbHelper;
    public int id;
    private SQLiteDatabase db;
    private List<Select_list2> genredata = new ArrayList<>();
    private LocationManager mLocationManager;
    private static View rootView;
    /**
     * Position in degrees; both stay 0.0 until showLocation receives a non-null Location, so a
     * query run before any fix sorts rows by nearness to latitude 0, longitude 0.
     */
    public double latitude=0.0;
    public double longitude=0.0;

    private Button openmap;

    private final static String TAG = "myarg";
    /**
     * Both values are zero, so the provider may deliver updates as often as it produces them, with
     * no minimum gap in time or distance.
     */
    private final static int LOCATION_UPDATE_MIN_DISTANCE = 0;  // m
    private final static int LOCATION_UPDATE_MIN_TIME = 0;      // msec

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.near_list, container, false);

        // Must be set before requestLocationUpdates is called just below, because that method
        // reads mLocationManager straight away.
        mLocationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        // 位置情報適用開始
        requestLocationUpdates();

        // requestLocationUpdates has already run before this assignment, so setdata2view saw
        // listView as null and skipped set_adapter; the list is bound by the set_adapter call near
        // the end of this method.
        listView = view.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);
        openmap = view.findViewById(R.id.openmap);

        // タップ時の処理
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            //lVはタップした対象のListView、positionはタップしたViewの位置、idはタップしたViewのDBでの位置
            public void onItemClick(AdapterView<?> lV, View view, int position, long id) {
                // Each row holds a Select_list2 built by setdata2view; its coordinates, name, id
                // and series go to Mapview as extras under the keys ido, keido, name, id and
                // series.
                Select_list2 item = (Select_list2) lV.getItemAtPosition(position);
                Log.e("myarg","name" + item.get_name());
                Intent intent = new Intent(getActivity(), Mapview.class);
                intent.putExtra("ido", item.get_ido());
                intent.putExtra("keido", item.get_keido());
                intent.putExtra("name", item.get_name());
                intent.putExtra("id", item.get_id());
                intent.putExtra("series", item.get_series());
                startActivityForResult(intent, 100);

            }

        });

        // ボタン処理
        openmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("myarg","latitude" + latitude + "_" + longitude);

            }
        });

        // Binds whatever genredata holds now: the rows found by requestLocationUpdates, or an
        // empty list if that method never reached setdata2view.
        set_adapter();

        return view;

    }

    // 位置情報が変化したときの処理
    public void onLocationChanged(Location location) {
        // Only the stored latitude and longitude change here; the list keeps the order computed
        // from the earlier position.
        Log.e(TAG, "onLocationChanged." );
        showLocation(location);
    }

    // Providerのステータスが変化したときの処理
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.e(TAG, "onStatusChanged." );
        showProvider(provider);
        // Only the network provider becoming AVAILABLE reruns requestLocationUpdates, which
        // re-registers, reopens the database and rebuilds the list; other providers and other
        // states are only logged.
        switch(status){
            case LocationProvider.OUT_OF_SERVICE:
                showMessage(provider + "が圏外になっていて取得できません。");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                showMessage("一時的に" + provider + "が利用できません。もしかしたらすぐに利用できるようになるかもです。");
                break;
            case LocationProvider.AVAILABLE:
                if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
                    showMessage(provider + "が利用可能になりました。");
                    requestLocationUpdates();
                }
                break;
        }
    }

    // Providerが有効になったときの処理
    public void onProviderEnabled(String provider) {
        Log.e(TAG, "onProviderEnabled." );
        showMessage(provider + "が有効になりました。");
        showProvider(provider);

        // Re-enabling the network provider rebuilds the list through requestLocationUpdates; any
        // other provider is only logged.
        if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            requestLocationUpdates();
        }
    }

    // Providerが無効になったときの処理
    public void onProviderDisabled(String provider) {
        Log.e(TAG, "onProviderDisabled." );
        showProvider(provider);
        if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            showMessage(provider + "が無効になってしまいました。");
        }
    }

    // 位置情報適用開始
    private void requestLocationUpdates() {
        Log.e(TAG, "requestLocationUpdates()" );
        // Only the network provider is used, both for live updates and for the last known
        // position.
        String provider = LocationManager.NETWORK_PROVIDER;
        showProvider(provider);

        boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        showNetworkEnabled(isNetworkEnabled);

        if (isNetworkEnabled) {              // ネットワーク経由の現在値取得が可能
            Log.e(TAG, "isNetworkEnabled()" );

            int CheckPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            // 許可あり
            if (CheckPermission == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "PERMISSION_GRANTED()");

                // 位置情報の適用開始
                mLocationManager.requestLocationUpdates(provider, LOCATION_UPDATE_MIN_TIME, LOCATION_UPDATE_MIN_DISTANCE, this);
                // 最後に取得された位置情報: Network
                Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // setdata2view closes db when it is done, so the database has to be opened again
                // on every pass through here.
                setDatabase();
                // A new list rather than clearing the old one, so rows from an earlier pass are
                // dropped and set_adapter wraps the new list.
                genredata = new ArrayList<>();
                // Stores the last known position before the query so that the ORDER BY uses it;
                // when it is null, the previous latitude and longitude (0.0 at first) are used
                // instead.
                showLocation(location);
                setdata2view();
                // The list has already been built by this point; on a null location the Toast is
                // shown and the host activity is finished.
                if( location != null ){
                    showLocation(location);
                } else {
                    // 位置情報の取得に失敗
                    Toast.makeText(getActivity(), "位置情報が取得できませんでした。", Toast.LENGTH_LONG).show();
                    getActivity().finish();
                }
            } else {
                // Request code 1 is the one onRequestPermissionsResult checks; this pass ends
                // without querying, so the list stays as it was.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }

            // ネットワークが無効になっている
        } else {
            // Without the network provider nothing is queried and the host activity is closed.
            Toast.makeText(getActivity(), "Networkが無効になっています。", Toast.LENGTH_LONG).show();
                getActivity().finish();
        }
    }
    // 位置情報の保持
    private void showLocation(Location location) {
        // A null location leaves latitude and longitude unchanged.
        if(location != null){
            longitude = location.getLongitude(); // 経度
            latitude = location.getLatitude(); // 緯度
            long timestamp = location.getTime(); // 時間
            Date date = new Date(timestamp);
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS");
            String strTime = format.format(date);
        }
    }
    private void showMessage(String str) {
        Log.v("showMessage", str);
    }
    // Provider
    private void showProvider(String str) {
        Log.v("showProvider" , "Provider : " + str);
    }
    // NetworkEnabled
    private void showNetworkEnabled(boolean flag) {
        Log.v("showNetworkEnabled", "NetworkEnabled : " + String.valueOf(flag));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        Log.v(TAG, "requestCode:" + requestCode);
        // Code 1 matches the request made in requestLocationUpdates; a grant reruns that method,
        // while a denial or an empty grantResults array (length 0) shows a Toast and finishes the
        // host activity.
        switch(requestCode){
            case 1:
                // 位置情報取得許可
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // 許可した場合の処理
                    int CheckPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                    if(CheckPermission == PackageManager.PERMISSION_GRANTED) {
                        requestLocationUpdates();
                    }
                }else{
                    Toast.makeText(getActivity(), "現在位置情報が取得できませんでした。", Toast.LENGTH_LONG).show();
                    getActivity().finish();
                }
                break;
            default:break;
        }
    }

    private void setdata2view(){

        // Nearness is the sum of absolute degree differences: at latitude 35.0, longitude 139.0, a
        // row with ido 35.5 and keido 138.8 scores 0.5 + 0.2 = 0.7, and lower scores come first.
        // The coordinates are concatenated into the SQL text, and limit 100 caps the row count.
        String sqlstr = "select * from master_100sen " +
                " order by (ABS(ido - " + latitude +") + ABS(keido - " + longitude + ")) " +
                " limit 100";
        Cursor C = db.rawQuery(sqlstr, null);
        C.moveToFirst();
        // moveToFirst followed by getCount steps reads each row once; an empty result gives a
        // count of 0 and adds nothing.
        for (int i=0;i<C.getCount();i++){
            genredata.add( new Select_list2(
                    C.getInt(C.getColumnIndex("id")),
                    C.getInt(C.getColumnIndex("subid")),
                    C.getString(C.getColumnIndex("name")),
                    C.getString(C.getColumnIndex("series")),
                    C.getDouble(C.getColumnIndex("ido")),
                    C.getDouble(C.getColumnIndex("keido"))));
            C.moveToNext();
        }
        C.close();
        // The database is closed after every query, so setDatabase must run again before the next
        // call.
        db.close();
        Log.v(TAG,"sqlstr:"+sqlstr);
        // listView is null only while onCreateView has not yet assigned it; onCreateView then
        // calls set_adapter itself.
        if (listView != null) set_adapter();
    }

    /**
     * Stops location updates for this listener before the view is torn down, so no location
     * callbacks arrive for a fragment without a view.
     */
    @Override
    public void onDestroyView() {
        // 位置情報の適用終了
        mLocationManager.removeUpdates(this);
        super.onDestroyView();
    }

    private void set_adapter(){
        // A new adapter is built each time, because genredata may have been replaced by a new
        // list.
        adapter = new MyListAdapter2(getActivity(),genredata);
        listView.setAdapter(adapter);
    }
    private void setDatabase(){
        // createEmptyDataBase runs before openDataBase on every call; an IOException is turned
        // into an unchecked Error, and an SQLException is rethrown unchanged.
        mDbHelper = new DataBaseHelper(getActivity());
        try {
            mDbHelper.createEmptyDataBase();
            db = mDbHelper.openDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        } catch(SQLException sqle){
            throw sqle;
        }
    }

}
