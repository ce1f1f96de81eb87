/*
 * Hides the loader's progress area and advances to the next slide; run on the UI thread for
 * response code 31002.
 */
package com.almetra;

import android.view.View;

class HideProgressRunnable implements Runnable {
	final LoaderActivity activity;

	HideProgressRunnable(LoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressLayout.setVisibility(View.GONE);
		activity.slideToNext();
	}
}
