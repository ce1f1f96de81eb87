/*
 * Every click on a view using this listener asks the interest activity to request a sign-up.
 */
package com.android.tu;

import android.view.View;

class InterestClickListener implements View.OnClickListener {

	final InterestActivity activity;

	InterestClickListener(InterestActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		this.activity.requestSignUp();
	}

}
