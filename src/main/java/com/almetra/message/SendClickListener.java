/*
 * Click handler for the send button. At click time it reads the activity's sendEmailLink flag and
 * calls one of the activity's two send methods.
 */
package com.almetra.message;

import android.view.View;

class SendClickListener implements View.OnClickListener{
	
	final SendMessageActivity activity;
	SendClickListener(SendMessageActivity parentActivity){
		this.activity = parentActivity;
	}
	
	@Override
	public void onClick(View view) {
		
		if(activity.sendEmailLink){
			activity.sendEmailMessage();
		}else{
			activity.sendMessage();
		}
	}
}
