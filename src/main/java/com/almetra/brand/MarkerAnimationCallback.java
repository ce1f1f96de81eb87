/*
 * Callback handed to map.a in ShowMarkerRunnable. It keeps the new marker so that a() can call the
 * marker's e(); b() does nothing.
 */
package com.almetra.brand;

import com.google.android.gms.maps.g_2;

final class MarkerAnimationCallback implements g_2 {
	final ShowMarkerRunnable owner;
	final com.google.android.gms.maps.model.e_2 marker;
	MarkerAnimationCallback(ShowMarkerRunnable owner,
			com.google.android.gms.maps.model.e_2 marker) {
		this.owner = owner;
		this.marker = marker;
	}

	@Override
	public void b() {
	}

	// camera reached the marker: show its info window
	@Override
	public void a() {
		marker.e();
	}
}
