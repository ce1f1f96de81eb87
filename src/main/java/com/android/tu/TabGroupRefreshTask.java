/*
 * Asks the tab group's current stack activity, cast to BaseStackActivity, to handle its back
 * stack.
 */
package com.android.tu;

import com.obdavel.stack_tab.BaseStackActivity;
import com.obdavel.stack_tab.TabActivityGroup;

class TabGroupRefreshTask implements Runnable {

	final InterestActivity activity;

	TabGroupRefreshTask(InterestActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		((BaseStackActivity) TabActivityGroup.getCurrentStackActivity()).handleBackStack();
	}

}
