// Google Maps stand-in: the marker click listener (true = the click is handled).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public interface j {
    boolean b(Marker marker);
}
