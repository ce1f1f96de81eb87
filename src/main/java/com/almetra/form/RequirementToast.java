/*
 * Runnable that shows a fixed long toast saying the required form input is incomplete.
 */
package com.almetra.form;

import android.widget.Toast;

class RequirementToast implements Runnable {

	final FormCustomActivity activity;
	
	RequirementToast(FormCustomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Toast.makeText(activity.getActivityContext(), 
            "Requirement is incomplete.", 
            Toast.LENGTH_LONG).show();
	}
}
