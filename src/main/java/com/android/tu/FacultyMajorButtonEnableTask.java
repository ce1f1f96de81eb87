/*
 * Delayed runnable that re-enables the faculty major content layout, which it reaches through the
 * listener that posted it.
 */
package com.android.tu;

class FacultyMajorButtonEnableTask implements Runnable {

	final FacultyMajorButtonClickListener listener;

	FacultyMajorButtonEnableTask(FacultyMajorButtonClickListener parent) {
		this.listener = parent;
	}

	@Override
	public void run() {
		this.listener.activity.contentLayout.setEnabled(true);
	}

}
