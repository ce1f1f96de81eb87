// Google Maps stand-in: Marker under its shrunk name; every marker the stand-in map makes is one.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class e_2 extends Marker {

    public e_2(GoogleMap map, MarkerOptions options) {
        super(map, options);
    }

    /** getPosition */
    public LatLng a() {
        return position;
    }

    /** setPosition */
    public void a(LatLng position) {
        this.position = position;
    }

    /** setTitle */
    public void a(String title) {
        this.title = title;
    }

    /** setSnippet */
    public void b(String snippet) {
        this.snippet = snippet;
    }

    /** hideInfoWindow */
    public void d() {
        map.hideInfoWindow(this);
    }

    /** showInfoWindow */
    public void e() {
        map.showInfoWindow(this);
    }
}
