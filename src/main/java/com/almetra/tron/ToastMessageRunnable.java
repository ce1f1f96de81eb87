/*
 * Shows a message as a short toast; WebPageActivity2 posts it for server errors that do not force
 * a relogin.
 */
package com.almetra.tron;

import android.widget.Toast;

class ToastMessageRunnable implements Runnable{
	final WebPageActivity2 activity;
	final String message;
	ToastMessageRunnable(WebPageActivity2 activity, String message){
		this.activity = activity;
		this.message = message;
	}
	@Override
	public void run() {
		Toast.makeText(activity.getActivityContext(), message, Toast.LENGTH_SHORT).show();
	}
}
