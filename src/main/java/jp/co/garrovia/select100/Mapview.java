package jp.co.garrovia.select100;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity form of Mapview_fragment, started from Near_fragment with the spot in its extras. The
 * favourites live in MainActivity, so the fav button is hidden here.
 */
public class Mapview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapview);
        findViewById(R.id.fav).setVisibility(View.GONE);
        Mapview_fragment.showSpot(getWindow().getDecorView(), getIntent().getExtras());
    }
}
