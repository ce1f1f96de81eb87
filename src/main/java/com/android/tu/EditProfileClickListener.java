/*
 * Handles the edit profile screen's save and cancel buttons. Save checks the name and surname,
 * then the e-mail, and asks the activity to save only when all three pass. Cancel goes back the
 * same way the back key does.
 */
package com.android.tu;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.tu.stack.BaseStackActivity;
import com.aldano.startup.R;

class EditProfileClickListener implements View.OnClickListener {

	final EditProfileActivity activity;

	EditProfileClickListener(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {

		if(v.equals(this.activity.saveChange)) {
			// Both fields are trimmed first, so a name of only spaces counts as empty and shows
			// the required-field toast without checking the e-mail.
			if(!TextUtils.isEmpty(this.activity.nameInput.getText().toString().trim()) && !TextUtils.isEmpty(this.activity.surnameInput.getText().toString().trim())) {

				//check e-mail
				if(BaseStackActivity.isValidEmail(this.activity.emailInput.getText().toString().trim())) {
					// This is reached only when both names are filled and
					// BaseStackActivity.isValidEmail accepts the trimmed e-mail.
					this.activity.saveProfile();
				} else {
					Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.require_email_field), Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.require_field), Toast.LENGTH_LONG).show();
			}

		} else if (v.equals(this.activity.cancelButton)) {
			this.activity.onBackPressed();
		}

	}

}
