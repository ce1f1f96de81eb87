package com.android.tu;

/**
 * Re-enables the menu button only, like the enable-menu task.
 */
final class MainTabEnableMenuRetryTask implements Runnable {

	@Override
	public void run() {
		MainTabActivity.menuButton.setEnabled(true);
	}

}
