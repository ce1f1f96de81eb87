/*
 * Delayed runnable that re-enables the faculty content layout, which it reaches through the click
 * listener that posted it.
 */
package com.android.tu;

class FacultyButtonEnableTask implements Runnable {

	final FacultyButtonClickListener listener;

	FacultyButtonEnableTask(FacultyButtonClickListener parent) {
		this.listener = parent;
	}

	@Override
	public void run() {
		this.listener.activity.contentLayout.setEnabled(true);
	}

}
