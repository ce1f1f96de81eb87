package com.almetra.mapview;

import android.widget.Toast;

/**
 * Shows the given message as a short toast; onSuccess uses it for a response's error_msg.
 */
class ShowToastTask implements Runnable {
	final MapViewActivity activity;
	final String message;

	ShowToastTask(MapViewActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public void run() {
		Toast.makeText(activity.getActivityContext(), message, Toast.LENGTH_SHORT).show();
	}
}
