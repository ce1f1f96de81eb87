/*
 * One record per embedded activity, kept index-aligned with the tag stack. Its intent and codes
 * are delivered to the activity in front when it is popped. Its managed flag routes back presses
 * through the finish-and-pop path.
 */
package com.obdavel.stack_tab;

import android.content.Intent;

public class StackEntry {
	final TabActivityGroup group;
	int requestCode = -1;
	int resultCode = -1;
	Intent intent = null;
	private boolean managed = false;

	public StackEntry(TabActivityGroup group, int code, Intent data) {
		this.group = group;
		resultCode = code;
		intent = data;

	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setManaged(boolean managed) {
		this.managed = managed;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public boolean isManaged() {
		return managed;
	}

}
