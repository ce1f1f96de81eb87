/*
 * Posted by postStartNewActivity. It stacks the class above the existing entries with pushWithId,
 * removing nothing, then sets the new top entry's result code to -1.
 */
package com.obdavel.stack_tab;

import android.content.Intent;

class StartNamedActivityRunnable implements Runnable {
	final BaseStackActivity activity;
	final Class activityClass;
	final Intent intent;

	final int tabIndex;

	StartNamedActivityRunnable(BaseStackActivity activity, Class activityClass, Intent intent, int tabIndex) {
		this.activity = activity;
		this.activityClass = activityClass;
		this.intent = intent;
		this.tabIndex = tabIndex;
	}

	@Override
	public void run() {
		((TabActivityGroup) activity.getParent()).pushWithId(
				activityClass.getName(), intent, tabIndex);
		TabActivityGroup.setTopResultCode(-1);
	}
}
