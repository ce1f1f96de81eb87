/*
 * When run, calls ProfileConfig.clearPrefs and then the activity's showInternetDuplicateDialog, in
 * that order.
 */
package com.android.tu;

import com.android.tu.account.ProfileConfig;

class RefreshDataRunnable implements Runnable {
	final ContentAreaActivity activity;
	
	RefreshDataRunnable(ContentAreaActivity a){
		activity = a;
	}

	@Override
	public void run() {
		ProfileConfig.clearPrefs();
		activity.showInternetDuplicateDialog();
	}
	
}
