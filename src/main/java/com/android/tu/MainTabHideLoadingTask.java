package com.android.tu;

/**
 * Enables the settings button and hides the submenu. 8 is the value of View.GONE.
 */
final class MainTabHideLoadingTask implements Runnable {

	@Override
	public void run() {
		MainTabActivity.settingsButton.setEnabled(true);
		MainTabActivity.submenuLayout.setVisibility(8);
	}

}
