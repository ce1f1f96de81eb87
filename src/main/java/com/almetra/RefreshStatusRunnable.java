/*
 * Refreshes the loader's status text on the main thread before a config reload.
 */
package com.almetra;

class RefreshStatusRunnable implements Runnable {
	final LoaderActivity activity;

	RefreshStatusRunnable(LoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.attemptLogin();
	}
}
