/*
 * Shows the connection error dialog with the feed error type; posted when config loading fails.
 */
package com.almetra;

class FeedErrorRunnable implements Runnable {
	final LoaderActivity activity;

	FeedErrorRunnable(LoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showErrorDialog(ErrorType.FEED_ERROR);
	}
}
