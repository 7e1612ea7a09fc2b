package jp.co.garrovia.select100;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One spot, from the arguments ido, keido, name, id and series: its name and series, a button that
 * opens it in the device's map app, and the fav button that toggles it in the favorite table
 * through MainActivity.
 */
public class Mapview_fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mapview, container, false);
        final Bundle b = getArguments();
        showSpot(view, b);

        final MainActivity activity = (MainActivity) getActivity();
        final int id = b.getInt("id");
        final Button fav = view.findViewById(R.id.fav);
        set_favtext(fav, activity.check_fav(id));
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.insert_fav(id);
                set_favtext(fav, activity.check_fav(id));
            }
        });
        return view;
    }

    private void set_favtext(Button fav, int count) {
        fav.setText(count > 0 ? "お気に入りから外す" : "お気に入りに登録");
    }

    /**
     * Shows the spot's name and series in the mapview layout, and lets its openmap button start a
     * geo: view of the spot. Mapview, the activity form, uses it too.
     */
    static void showSpot(View view, Bundle b) {
        final double ido = b.getDouble("ido");
        final double keido = b.getDouble("keido");
        final String name = b.getString("name");
        ((TextView) view.findViewById(R.id.name)).setText(name);
        ((TextView) view.findViewById(R.id.series)).setText(b.getString("series"));
        view.findViewById(R.id.openmap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("geo:" + ido + "," + keido + "?q=" + ido + "," + keido
                        + "(" + Uri.encode(name) + ")");
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }
}
