/*
 * Delayed runnable that re-enables the highlight layout, which it reaches through the click
 * listener that posted it.
 */
package com.android.tu;

class HighlightButtonEnableTask implements Runnable {

	final HighlightClickListener listener;

	HighlightButtonEnableTask(HighlightClickListener parent) {
		this.listener = parent;
	}

	@Override
	public void run() {
		this.listener.activity.highlightLayout.setEnabled(true);
	}

}
