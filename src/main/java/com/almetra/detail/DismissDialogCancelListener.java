/*
 * Handles cancelling of the delete comment confirmation by dismissing the dialog, with no other
 * change to the detail screen.
 */
package com.almetra.detail;

import android.content.DialogInterface;

class DismissDialogCancelListener implements DialogInterface.OnCancelListener {
	final DeleteCommentDialogRunnable owner;

	DismissDialogCancelListener(DeleteCommentDialogRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}

	
}
