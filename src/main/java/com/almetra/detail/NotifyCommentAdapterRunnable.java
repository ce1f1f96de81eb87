/*
 * Tells the comment adapter its data changed, so the list redraws from what the adapter holds at
 * run time. This runnable carries no data of its own.
 */
package com.almetra.detail;

class NotifyCommentAdapterRunnable implements Runnable {
	final DetailActivity fragment;

	// ===========================================================
	// Constructors
	// ===========================================================

	NotifyCommentAdapterRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	// ===========================================================
	// methods from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void run() {
		fragment.commentAdapter.notifyDataSetChanged();
	}

}
