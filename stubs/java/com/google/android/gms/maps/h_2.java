// Google Maps stand-in: the info-window adapter under its shrunk name (a = whole window,
// b = contents), taking the shrunk marker type. The map holds every marker as e_2.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.e_2;

public interface h_2 extends GoogleMap.InfoWindowAdapter {
    View a(e_2 marker);

    View b(e_2 marker);

    @Override
    default View a(Marker marker) {
        return a((e_2) marker);
    }

    @Override
    default View b(Marker marker) {
        return b((e_2) marker);
    }
}
