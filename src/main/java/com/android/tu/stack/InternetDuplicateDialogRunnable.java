/*
 * Builds and shows an alert with the app name as title, the internet_duplicate string as message
 * and one OK button. Because it is not cancelable, only that button closes it.
 */
package com.android.tu.stack;

import android.app.AlertDialog;

import com.aldano.startup.R;

class InternetDuplicateDialogRunnable implements Runnable {
	final BaseStackActivity owner;
	
	InternetDuplicateDialogRunnable(BaseStackActivity o){
		owner = o;
	}
	
	@Override
	public void run() {
		String alertMessage = owner.getResources().getString(R.string.internet_duplicate);
		String alertAction = "OK";
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivityContext());
		builder.setTitle(owner.getResources().getString(R.string.app_name));
		builder.setMessage(alertMessage);
		builder.setPositiveButton(alertAction, new InternetDuplicateDialogListener(this));

		builder.setCancelable(false);
		// Kept in alertDialog2, and each run replaces the previous reference.
		owner.alertDialog2 = builder.create();
		owner.alertDialog2.show();		
	}

}
