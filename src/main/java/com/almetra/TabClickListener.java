package com.almetra;

import android.view.View;

/**
 * A tap on a tab of the footer bar switches to that tab.
 */
class TabClickListener implements View.OnClickListener {
	final MainTabActivity2 activity;
	final int tabIndex;

	TabClickListener(MainTabActivity2 activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		new TabSwitchRunnable(activity, tabIndex).run();
	}
}
