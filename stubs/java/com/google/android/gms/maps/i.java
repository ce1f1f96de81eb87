// Google Maps stand-in: the info-window click listener. Implementers take either marker type;
// the map calls a(e_2), which hands on to a(Marker) unless it is overridden.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.e_2;

public interface i {
    default void a(e_2 marker) {
        a((Marker) marker);
    }

    default void a(Marker marker) {
    }
}
