/*
 * Inflates the detail layout, whose root is a TextView holding the info string, and retitles the
 * host activity; it reads no arguments and queries nothing.
 */
package jp.co.garrovia.select100;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The app's information text, the string resource info.
 */
public class Detail_fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("アプリ情報");
        return inflater.inflate(R.layout.detail, container, false);
    }
}
