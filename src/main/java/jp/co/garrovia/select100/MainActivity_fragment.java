/*
 * Builds the main menu screen from activity_main_fragment and wires its six buttons. Four of them
 * set the hosting MainActivity's selectedPosition to 1 and then add a new fragment on top in
 * R.id.activityMain. Because add keeps this menu underneath, MainActivity.backevent can remove the
 * top screen to bring the menu back. One button starts the separate Near activity, and one opens
 * MainActivity's search dialog. The casts to MainActivity require this fragment to be hosted by
 * that activity.
 */
package jp.co.garrovia.select100;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MainActivity_fragment extends Fragment {
	private LocationManager mLocationManager;
	private AlertDialog m_dlg;
	/**
	 *
	 * インフレートメソッド
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//layoutファイルからビューを取得
		View view = inflater.inflate(R.layout.activity_main_fragment, container, false);
		/*ボタンとクリックリスナーの結び付け*/
		Button select100 = view.findViewById(R.id.select100);
		// selectedPosition is set before the fragment is added, so the next back press removes the
		// list instead of offering to exit.
		select100.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MainActivity)getActivity()).selectedPosition=1;
				Select100_fragment someFragment = new Select100_fragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// add leaves this menu in the container underneath, so removing the new fragment
				// shows the menu again.
				fragmentTransaction.add(R.id.activityMain, someFragment);
				fragmentTransaction.commit();



			}
		});

		Button pref = view.findViewById(R.id.pref);
		pref.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MainActivity)getActivity()).selectedPosition=1;
				Pref_fragment someFragment = new Pref_fragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(R.id.activityMain, someFragment);
				fragmentTransaction.commit();


			}
		});
		Button near = view.findViewById(R.id.near);
		near.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Near is a separate activity, not a fragment in this container, so
				// selectedPosition is not changed.
				Intent intent = new Intent(getActivity(), Near.class);
				startActivity(intent);


			}
		});
		Button search = view.findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MainActivity)getActivity()).showSearch(getActivity());


			}
		});
		Button fav = view.findViewById(R.id.fav);
		fav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MainActivity)getActivity()).selectedPosition=1;
				Favorite_fragment someFragment = new Favorite_fragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(R.id.activityMain, someFragment);
				fragmentTransaction.commit();


			}
		});

		// The detail screen follows the same pattern: selectedPosition is raised first, then the
		// fragment is stacked over the menu.
		Button info = view.findViewById(R.id.info);
		info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MainActivity)getActivity()).selectedPosition=1;
				Detail_fragment someFragment = new Detail_fragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(R.id.activityMain, someFragment);
				fragmentTransaction.commit();


			}
		});

		return view;
	}


}
