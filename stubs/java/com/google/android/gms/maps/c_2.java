// Google Maps stand-in: the map under its shrunk name (see GoogleMap); same object, shrunk members.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.e_2;

public final class c_2 extends GoogleMap {

    c_2(FrameLayout view) {
        super(view);
    }

    /** addMarker */
    public e_2 a(MarkerOptions options) {
        return (e_2) addMarker(options);
    }

    /** animateCamera: the camera is set at once; the callback finishes after the duration. */
    public void a(CameraUpdate update, int durationMs, final g_2 callback) {
        a(update);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.a();
                }
            }, durationMs);
        }
    }

    /** setInfoWindowAdapter */
    public void a(h_2 adapter) {
        setInfoWindowAdapter(adapter);
    }

    /** getUiSettings */
    public UiSettings c() {
        return getUiSettings();
    }
}
