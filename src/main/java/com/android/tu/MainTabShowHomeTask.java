package com.android.tu;

/**
 * Opens or closes the sliding menu: the menu button is the only way to open it.
 */
class MainTabShowHomeTask implements Runnable {

	final MainTabClickListener listener;

	MainTabShowHomeTask(MainTabClickListener parent) {
		this.listener = parent;
	}

	@Override
	public void run() {
		MainTabActivity.slidingMenu.toggle();
	}

}
