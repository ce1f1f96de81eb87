/*
 * Shows a long toast with the given error message, using the signup page's activity context;
 * posted when a signup response is not accepted.
 */
package com.almetra.login;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final SignupActivity activity;
    final String errorMessage;

    ErrorToastRunnable(SignupActivity signupActivity, String str) {
        this.activity = signupActivity;
        this.errorMessage = str;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity.getActivityContext(), this.errorMessage, Toast.LENGTH_LONG).show();
    }
}
