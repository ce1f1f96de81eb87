/*
 * Posted by ContentAreaClickListener to run after 500 ms; it reaches the activity through the
 * listener and re-enables the content layout.
 */
package com.android.tu;

class EnableButtonRunnable implements Runnable {
	final ContentAreaClickListener contentAreaClickListener;

	EnableButtonRunnable(ContentAreaClickListener listener) {
		this.contentAreaClickListener = listener;
	}

	@Override
	public void run() {
		contentAreaClickListener.activity.contentLayout
				.setEnabled(true);
	}
}
