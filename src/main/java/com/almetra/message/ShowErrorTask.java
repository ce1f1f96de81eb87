/*
 * Runnable that shows a given message as a short toast. onSuccess posts it for server error codes
 * and for failures while reading the reply.
 */
package com.almetra.message;

import android.widget.Toast;

class ShowErrorTask implements Runnable{
	
	final SendMessageActivity activity;
	final String errorMessage;
	
	ShowErrorTask(SendMessageActivity parentActivity, String msg){
		this.activity = parentActivity;
		this.errorMessage = msg;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity.getActivityContext(), errorMessage, Toast.LENGTH_SHORT).show();
	}
	
}
