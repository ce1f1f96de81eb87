package com.android.tu;

/**
 * Re-enables the settings button only, like the enable-menu task.
 */
final class MainTabEnableMenuRetryTask implements Runnable {

	@Override
	public void run() {
		MainTabActivity.settingsButton.setEnabled(true);
	}

}
