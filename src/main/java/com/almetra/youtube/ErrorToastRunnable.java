/*
 * Shows an error message as a short toast in the YouTube activity's context, wrapped as a Runnable
 * that the activity passes to runOnMainThread.
 */
package com.almetra.youtube;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
	final YoutubeActivity owner;
	final String message;
	
	ErrorToastRunnable(YoutubeActivity owner, String message) {
		super();
		this.owner = owner;
		this.message = message;
	}
	
	public void run() {
		Toast.makeText(owner.getActivityContext(), message, Toast.LENGTH_SHORT).show();
	}
}
