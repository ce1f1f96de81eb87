/*
 * Shows a long toast when submitSignup finds that a required form item is missing or empty.
 */
package com.almetra.login;

import android.widget.Toast;

class IncompleteFormToast implements Runnable {

    final SignupActivity activity;

    IncompleteFormToast(SignupActivity signupActivity) {
        this.activity = signupActivity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity.getActivityContext(), "Requirement is incomplete.", Toast.LENGTH_LONG).show();
    }
}
