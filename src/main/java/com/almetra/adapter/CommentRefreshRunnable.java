/*
 * Swaps a CommentAdapter's comment list and then notifies the adapter; CommentAdapter.setComments
 * posts it to the UI thread.
 */
package com.almetra.adapter;

import java.util.List;

class CommentRefreshRunnable implements Runnable {

	final CommentAdapter adapter;
	final List comments;

	CommentRefreshRunnable(CommentAdapter a, List c) {
		adapter = a;
		comments = c;
	}

	@Override
	public void run() {
		try {
			adapter.comments = comments;
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
		}
	}
}
