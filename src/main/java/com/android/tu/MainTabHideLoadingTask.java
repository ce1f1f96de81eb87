package com.android.tu;

/**
 * Enables the menu and hides the loading view. 8 is the value of View.GONE.
 */
final class MainTabHideLoadingTask implements Runnable {

	@Override
	public void run() {
		MainTabActivity.menuButton.setEnabled(true);
		MainTabActivity.submenuLayout.setVisibility(8);
	}

}
