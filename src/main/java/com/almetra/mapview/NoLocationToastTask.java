/*
 * Shown when the selected item's coordinates cannot be parsed into a LatLng, so no marker is
 * placed or moved.
 */
package com.almetra.mapview;

import android.widget.Toast;

class NoLocationToastTask implements Runnable {
	final UpdateMarkerTask task;

	NoLocationToastTask(UpdateMarkerTask task) {
		this.task = task;
	}

	public void run() {
		Toast.makeText(this.task.activity.getActivityContext(), "This location has no location.", Toast.LENGTH_SHORT).show();
	}
}
