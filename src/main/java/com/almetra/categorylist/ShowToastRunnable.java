/*
 * Shows the given message as a short toast in the owner activity's context, wrapped as a Runnable
 * so a caller can hand it off to be run later.
 */
package com.almetra.categorylist;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
	final CategoryPagerActivity owner;
	final String message;
	
	ShowToastRunnable(CategoryPagerActivity owner, String message) {
		super();
		this.owner = owner;
		this.message = message;
	}
	
	public void run() {
		Toast.makeText(owner.getActivityContext(), message, Toast.LENGTH_SHORT).show();
	}

}
