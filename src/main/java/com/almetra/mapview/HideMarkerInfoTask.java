/*
 * Posted 400 ms after UpdateMarkerTask runs; calls d() on the selected marker.
 */
package com.almetra.mapview;

class HideMarkerInfoTask implements Runnable {
	final UpdateMarkerTask task;

	HideMarkerInfoTask(UpdateMarkerTask task) {
		this.task = task;
	}

	public void run() {
		this.task.activity.selectedMarker.d();
	}
}
