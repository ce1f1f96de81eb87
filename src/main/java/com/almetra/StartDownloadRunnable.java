/*
 * Hides the progress area, then opens the store update for the activity's saved download URL.
 */
package com.almetra;

import android.view.View;

class StartDownloadRunnable implements Runnable {

	final LoaderActivity activity;

	StartDownloadRunnable(LoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressLayout.setVisibility(View.GONE);
		activity.openAppStoreUpdate(activity.downloadUrl);
	}
}
