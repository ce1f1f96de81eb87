/*
 * Runnable that shows a server error message as a long toast in the form activity's context.
 */
package com.almetra.form;

import android.widget.Toast;

class MessageToast implements Runnable {

	final FormCustomActivity activity;
	final String message;
	
	MessageToast(FormCustomActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity.getActivityContext(), 
            message, 
            Toast.LENGTH_LONG).show();
	}
}
