package com.almetra.login;

import android.view.View;

/**
 * The sign-up button of the old sign-up page submits the form.
 */
class SignupClickListener implements View.OnClickListener {
    final SignupActivity activity;

    SignupClickListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSignup();
    }
}
