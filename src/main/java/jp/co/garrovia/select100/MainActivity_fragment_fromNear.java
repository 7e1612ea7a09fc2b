/*
 * Builds a menu screen from the same activity_main_fragment layout as MainActivity_fragment and
 * wires the same six buttons the same way. Four buttons set the hosting MainActivity's
 * selectedPosition to 1 and add a fragment on top in R.id.activityMain. The near button starts the
 * Near activity, and the search button opens MainActivity's search dialog. MainActivity.backevent
 * checks only for MainActivity_fragment, so when this fragment is on top with selectedPosition at
 * 1, a back press removes it instead of showing the exit dialog.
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

public class MainActivity_fragment_fromNear extends Fragment {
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
		// Raising selectedPosition first makes the next back press remove the list and show
		// whatever lies underneath.
		select100.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MainActivity)getActivity()).selectedPosition=1;
				Select100_fragment someFragment = new Select100_fragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// add keeps this menu in the container beneath the new fragment rather than
				// replacing it.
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
				// Starting Near leaves this activity's fragment stack and selectedPosition
				// unchanged.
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
		// fragment is stacked on top.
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
