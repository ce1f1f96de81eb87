/*
 * Runs on the main thread after an error response: clears the stored user session, then calls
 * checkLoginRequired(false).
 */
package com.almetra.mapview;

import com.almetra.storage.UserPrefs;

class DismissLoadingTask implements Runnable {
	final MapViewActivity activity;

	DismissLoadingTask(MapViewActivity activity) {
		this.activity = activity;
	}

	public void run() {
		UserPrefs.clearUserSession();
		activity.checkLoginRequired(false);
	}
}
