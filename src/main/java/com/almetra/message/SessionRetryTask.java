/*
 * Runnable that clears the stored user session, then calls the activity's checkLoginRequired with
 * true.
 */
package com.almetra.message;

import com.almetra.storage.UserPrefs;

class SessionRetryTask implements Runnable{
	
	final SendMessageActivity activity;
	SessionRetryTask(SendMessageActivity parentActivity){
		this.activity = parentActivity;
	}
	
	@Override
	public void run() {
		UserPrefs.clearUserSession();
		activity.checkLoginRequired(true);
	}
}
