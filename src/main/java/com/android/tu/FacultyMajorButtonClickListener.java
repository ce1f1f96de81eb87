/*
 * On any click, resets the faculty major screen's tabs and disables its content layout for 500 ms,
 * until FacultyMajorButtonEnableTask turns it back on.
 */
package com.android.tu;

import android.view.View;

class FacultyMajorButtonClickListener implements View.OnClickListener {

	final FacultyMajorActivity activity;

	FacultyMajorButtonClickListener(FacultyMajorActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		this.activity.resetTabs();
		this.activity.contentLayout.setEnabled(false);
		this.activity.contentLayout.postDelayed(new FacultyMajorButtonEnableTask(this), 500);
	}

}
