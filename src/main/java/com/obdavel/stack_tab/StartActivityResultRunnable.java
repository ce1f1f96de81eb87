/*
 * Posted by postStartActivityForResult. When run, it stacks the class under a unique tag in the
 * captured tab through pushWithId. It then stores the code it was given in the new top entry's
 * resultCode field.
 */
package com.obdavel.stack_tab;

import android.content.Intent;

class StartActivityResultRunnable implements Runnable {
	final BaseStackActivity activity;
	final Class activityClass;
	final Intent intent;

	final int tabIndex;
	final int resultCode;

	StartActivityResultRunnable(BaseStackActivity activity, Class activityClass, Intent intent, int tabIndex, int resultCode) {
		this.activity = activity;
		this.activityClass = activityClass;
		this.intent = intent;
		this.tabIndex = tabIndex;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		((TabActivityGroup) activity.getParent()).pushWithId(
				activityClass.getName(), intent, tabIndex);
		TabActivityGroup.setTopResultCode(resultCode);
	}
}
