package com.almetra.detail;

import android.view.View;
import android.widget.EditText;

/**
 * Posts the comment box text when it is not blank, and closes the box.
 */
class PostCommentClickListener implements View.OnClickListener {
	final DetailActivity fragment;
	final EditText text;

	PostCommentClickListener(DetailActivity fragment, EditText text) {
		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		String message = text.getText().toString();
		if (message.trim().length() > 0) {
			fragment.postComment(message);
		}
		fragment.commentDialog.dismiss();
	}
}
