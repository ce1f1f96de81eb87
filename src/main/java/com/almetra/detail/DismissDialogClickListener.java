/*
 * Backs the Cancel button of the delete comment confirmation: the dialog is dismissed and no
 * request is sent.
 */
package com.almetra.detail;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final DeleteCommentDialogRunnable owner;

	DismissDialogClickListener(DeleteCommentDialogRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
