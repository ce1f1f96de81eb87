package com.android.tu;

/**
 * Re-enables the settings button only. The submenu is left as it is.
 */
final class MainTabEnableMenuTask implements Runnable {

	@Override
	public void run() {
		MainTabActivity.settingsButton.setEnabled(true);
	}

}
