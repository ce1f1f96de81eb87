package com.android.tu;

/**
 * Re-enables the menu button only. The loading view is left as it is.
 */
final class MainTabEnableMenuTask implements Runnable {

	@Override
	public void run() {
		MainTabActivity.menuButton.setEnabled(true);
	}

}
