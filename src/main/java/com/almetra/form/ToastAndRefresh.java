/*
 * Runnable that shows the server's success message as a long toast and then leaves the form
 * screen.
 */
package com.almetra.form;

import android.widget.Toast;

class ToastAndRefresh implements Runnable {

	final FormCustomActivity activity;
	final String message;
	
	ToastAndRefresh(FormCustomActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity.getActivityContext(), 
            message, 
            Toast.LENGTH_LONG).show();
		
		// The screen is left only after the toast has been shown.
		activity.handleBackNoManage();
	}
}
