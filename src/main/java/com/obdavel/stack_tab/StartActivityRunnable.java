/*
 * Posted by postStartActivity. It replaces the current top of the group's stack with the new class
 * via pushActivity, then sets the new top entry's result code to -1.
 */
package com.obdavel.stack_tab;

import android.content.Intent;

class StartActivityRunnable implements Runnable {
	final BaseStackActivity activity;
	final Class activityClass;
	final Intent intent;

	final int tabIndex;

	StartActivityRunnable(BaseStackActivity activity, Class activityClass, Intent intent, int tabIndex) {
		this.activity = activity;
		this.activityClass = activityClass;
		this.intent = intent;
		this.tabIndex = tabIndex;
	}

	@Override
	public void run() {
		((TabActivityGroup) activity.getParent()).pushActivity(-1,
				activityClass, intent, tabIndex);
		TabActivityGroup.setTopResultCode(-1);
	}
}
