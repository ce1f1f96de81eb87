// Google Maps stand-in: a marker kept by the stand-in map (b = title, c = snippet).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
    final GoogleMap map;
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;

    Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public final LatLng getPosition() {
        return position;
    }

    /** getTitle */
    public final String b() {
        return title;
    }

    /** getSnippet */
    public final String c() {
        return snippet;
    }
}
