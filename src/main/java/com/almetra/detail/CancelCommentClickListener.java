/*
 * Click listener that only dismisses the activity's commentDialog, so whatever was typed is not
 * posted.
 */
package com.almetra.detail;

import android.view.View;

/**
 * Closes the comment box without posting.
 */
class CancelCommentClickListener implements View.OnClickListener {
	final DetailActivity fragment;

	CancelCommentClickListener(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.commentDialog.dismiss();
	}
}
