/*
 * Click listener that submits the form only when the clicked view is the activity's submit button.
 */
package com.almetra.form;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final FormCustomActivity activity;
	
	SubmitClickListener(FormCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(activity.submitButton)) {
			activity.submitForm();
		}
	}
}
