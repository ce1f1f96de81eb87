/*
 * Routes a tap on the form's submit image to the activity's submitForm, which checks and sends the
 * form.
 */
package com.almetra.widgetfragment;

import android.view.View;

/**
 * The form's submit button.
 */
class FormSubmitClickListener implements View.OnClickListener {
	final FormCustomFragmentActivity activity;

	FormSubmitClickListener(FormCustomFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitForm();
	}
}
