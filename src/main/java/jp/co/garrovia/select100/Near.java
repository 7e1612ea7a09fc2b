package jp.co.garrovia.select100;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts Near_fragment. The fragment asks for the location permission through this activity, so
 * the answer is handed on to it here.
 */
public class Near extends AppCompatActivity {
    private Near_fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("現在地から近い順");
        fragment = new Near_fragment();
        getSupportFragmentManager().beginTransaction().add(R.id.activityMain, fragment).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
