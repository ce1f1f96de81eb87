package com.android.tu;

/**
 * Shows the home page through the static main tab reference.
 */
class MainTabShowHomeTask implements Runnable {

	final MainTabClickListener listener;

	MainTabShowHomeTask(MainTabClickListener parent) {
		this.listener = parent;
	}

	@Override
	public void run() {
		MainTabActivity.mainTab.showHome();
	}

}
