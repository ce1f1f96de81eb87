/*
 * Runnable that asks the main tab activity to update its navigation drawer.
 */
package com.android.tu;

class MainTabRefreshTask implements Runnable {

	final MainTabActivity activity;

	MainTabRefreshTask(MainTabActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		this.activity.updateNavigationDrawer();
	}

}
