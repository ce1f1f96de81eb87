/*
 * Drops the stored user session first, then has the activity check whether a login is required,
 * passing false.
 */
package com.almetra.tron;

import com.almetra.storage.UserPrefs;

class ReloginRunnable implements Runnable{
	final WebPageActivity2 activity;
	ReloginRunnable(WebPageActivity2 activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		UserPrefs.clearUserSession();
		activity.checkLoginRequired(false);
	}
}
