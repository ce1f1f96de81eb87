/*
 * Asks the user to confirm deleting one comment. Ok hands over to DeleteCommentClickListener,
 * which sends the delete request for the stored comment. Cancel and cancelling the dialog only
 * dismiss it. The listeners read fragment and comment through this runnable, so both fields are
 * fixed at construction.
 */
package com.almetra.detail;

import android.app.AlertDialog;

import com.almetra.listview.ListviewObject;

import app.resources.StringIds;

class DeleteCommentDialogRunnable implements Runnable {

	final DetailActivity fragment;
	final ListviewObject comment;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	DeleteCommentDialogRunnable(DetailActivity fragment, ListviewObject comment) {
		this.fragment = fragment;
		this.comment = comment;
	}

	// ===========================================================
	// methods from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivityContext());
		builder.setTitle(fragment.getResources().getString(StringIds.detail_delete_comment_commit_question));
		
		builder.setNegativeButton(
				"Cancel", 
				new DismissDialogClickListener(this)
			);
		builder.setPositiveButton(
				"Ok",
				new DeleteCommentClickListener(this)
			);
		
		builder.setOnCancelListener(
				new DismissDialogCancelListener(this)
			);
		// Being cancelable lets the back key close the dialog, which then goes through
		// DismissDialogCancelListener.
		builder.setCancelable(true);
		
		builder.create().show();
	}

}
