/*
 * On any click, resets the faculty screen's tabs and disables its content layout.
 * FacultyButtonEnableTask re-enables the layout 500 ms later.
 */
package com.android.tu;

import android.view.View;

class FacultyButtonClickListener implements View.OnClickListener {

	final FacultyActivity activity;

	FacultyButtonClickListener(FacultyActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		this.activity.resetTabs();
		this.activity.contentLayout.setEnabled(false);
		this.activity.contentLayout.postDelayed(new FacultyButtonEnableTask(this), 500);
	}

}
