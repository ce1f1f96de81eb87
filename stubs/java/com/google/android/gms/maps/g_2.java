// Google Maps stand-in: the camera-move callback (a = finished, b = cancelled).
package com.google.android.gms.maps;

public interface g_2 {
    void a();

    void b();
}
