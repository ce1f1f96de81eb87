/*
 * On any click, resets the insurance screen's tabs and disables its content layout.
 * InsuranceButtonEnableTask re-enables it after 500 ms.
 */
package com.android.tu;

import android.view.View;

class InsuranceClickListener implements View.OnClickListener {

	final InsuranceActivity activity;

	InsuranceClickListener(InsuranceActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		this.activity.resetTabs();
		this.activity.contentLayout.setEnabled(false);
		this.activity.contentLayout.postDelayed(new InsuranceButtonEnableTask(this), 500);
	}

}
