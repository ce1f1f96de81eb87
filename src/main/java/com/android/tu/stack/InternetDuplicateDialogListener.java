/*
 * Handles the OK button of the dialog built by InternetDuplicateDialogRunnable: it closes the
 * dialog, dismisses the owning activity's progress and switches to the first tab.
 */
package com.android.tu.stack;

import android.content.DialogInterface;

import com.android.tu.MainTabActivity;

class InternetDuplicateDialogListener implements DialogInterface.OnClickListener {
	final InternetDuplicateDialogRunnable owner;
	
	InternetDuplicateDialogListener(InternetDuplicateDialogRunnable i){
		owner = i;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.owner.dismissProgress();
		MainTabActivity.setCurrentTab(0);	
	}

}
