// Google Maps stand-in (not the real library, which needs Play services and a key): the map is a
// plain view that keeps the markers, camera and listeners it is given and draws no tiles. A
// marker's info window is the adapter's view, shown inside the map view; clicking it calls the
// info-window click listener.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.e_2;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    /** a = the whole info window, b = its contents; either may give null. */
    public interface InfoWindowAdapter {
        View a(Marker marker);

        View b(Marker marker);
    }

    private final FrameLayout view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<e_2> markers = new ArrayList<e_2>();
    private CameraUpdate camera;
    private InfoWindowAdapter infoWindowAdapter;
    private i infoWindowClickListener;
    private j markerClickListener;
    private e_2 infoWindowMarker;
    private View infoWindow;

    GoogleMap(FrameLayout view) {
        this.view = view;
    }

    /** addMarker */
    public final Marker addMarker(MarkerOptions options) {
        e_2 marker = new e_2(this, options);
        markers.add(marker);
        return marker;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** moveCamera */
    public final void a(CameraUpdate update) {
        camera = update;
    }

    /** setOnInfoWindowClickListener */
    public final void a(i listener) {
        infoWindowClickListener = listener;
    }

    /** setOnMarkerClickListener (kept; this map draws no markers to click) */
    public final void a(j listener) {
        markerClickListener = listener;
    }

    /** clear: removes every marker and the info window. */
    public final void b() {
        markers.clear();
        closeInfoWindow();
    }

    /** Shows the adapter's view for the marker in the map view. */
    public final void showInfoWindow(final e_2 marker) {
        closeInfoWindow();
        if (!markers.contains(marker) || infoWindowAdapter == null) {
            return;
        }
        View window = infoWindowAdapter.a(marker);
        if (window == null) {
            window = infoWindowAdapter.b(marker);
        }
        if (window == null) {
            return;
        }
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.a(marker);
                }
            }
        });
        view.addView(window);
        infoWindowMarker = marker;
        infoWindow = window;
    }

    public final void hideInfoWindow(e_2 marker) {
        if (marker == infoWindowMarker) {
            closeInfoWindow();
        }
    }

    private void closeInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow);
        }
        infoWindow = null;
        infoWindowMarker = null;
    }
}
