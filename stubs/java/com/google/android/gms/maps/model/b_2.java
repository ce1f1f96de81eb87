// Google Maps stand-in: BitmapDescriptorFactory under its shrunk name.
package com.google.android.gms.maps.model;

public final class b_2 {
    private b_2() {
    }

    /** fromResource */
    public static BitmapDescriptor a(int resourceId) {
        return BitmapDescriptorFactory.fromResource(resourceId);
    }
}
