/*
 * When run, calls dismissProgress on the ContentAreaActivity it was built with.
 */
package com.android.tu;

class RefreshContentRunnable implements Runnable {
	final ContentAreaActivity activity;
	
	RefreshContentRunnable(ContentAreaActivity a)
	{
		activity = a;
	}

	@Override
	public void run() {
		activity.dismissProgress();
	}
	
}
