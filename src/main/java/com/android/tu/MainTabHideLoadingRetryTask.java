package com.android.tu;

import android.view.View;

/**
 * Enables the menu and hides the loading view.
 */
final class MainTabHideLoadingRetryTask implements Runnable {

	@Override
	public void run() {
		MainTabActivity.menuButton.setEnabled(true);
		MainTabActivity.submenuLayout.setVisibility(View.GONE);
	}

}
