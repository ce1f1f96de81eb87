/*
 * Passed with UpdateMarkerTask's 800 ms camera move; both callbacks are empty.
 */
package com.almetra.mapview;

class MarkerAnimationCallback implements com.google.android.gms.maps.g_2 {
	final UpdateMarkerTask task;

	MarkerAnimationCallback(UpdateMarkerTask task) {
		this.task = task;
	}

	@Override
	public void a() {
		
	}

	@Override
	public void b() {
		
	}
}
