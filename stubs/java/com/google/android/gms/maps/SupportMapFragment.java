// Google Maps stand-in: the map fragment. Its view is a plain frame holding the stand-in map
// (see GoogleMap); the map exists once the view is made.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private c_2 map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new c_2(view);
        return view;
    }

    /** null until the view is made */
    public final GoogleMap getMap() {
        return map;
    }

    /** getMap */
    public final c_2 b() {
        return map;
    }
}
