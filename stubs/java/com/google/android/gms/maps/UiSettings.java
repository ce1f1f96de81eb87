// Google Maps stand-in: the map's UI settings; it only keeps the flag it is given.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    /** setZoomControlsEnabled */
    public void a(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
