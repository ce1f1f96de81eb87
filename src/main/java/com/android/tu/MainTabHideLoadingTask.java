package com.android.tu;

import android.view.View;

/**
 * Enables the settings button and hides the submenu.
 */
final class MainTabHideLoadingTask implements Runnable {

	@Override
	public void run() {
		MainTabActivity.settingsButton.setEnabled(true);
		MainTabActivity.submenuLayout.setVisibility(View.GONE);
	}

}
