package com.almetra;

/**
 * Switches the tab bar to one tab; the switch itself is posted through TabSwitchAction.
 */
class TabSwitchRunnable implements Runnable {
	final MainTabActivity2 activity;
	final int tabIndex;

	TabSwitchRunnable(MainTabActivity2 activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new TabSwitchAction(this));
	}
}
