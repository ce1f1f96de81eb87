/*
 * Runnable that runs after a successful send. It shows a short confirmation toast, then leaves the
 * send screen through handleBackNoManage.
 */
package com.almetra.message;

import android.widget.Toast;

class MessageSentTask implements Runnable{
	
	final SendMessageActivity activity;
	MessageSentTask(SendMessageActivity parentActivity){
		this.activity = parentActivity;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity.getActivityContext(), "Message sent.", Toast.LENGTH_SHORT).show();
		activity.handleBackNoManage();
	}
}
