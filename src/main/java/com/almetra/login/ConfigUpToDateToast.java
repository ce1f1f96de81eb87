/*
 * Shows a short toast saying the configuration is already the latest one, using the signup
 * activity as the toast's context.
 */
package com.almetra.login;

import android.widget.Toast;

import app.resources.StringIds;

class ConfigUpToDateToast implements Runnable {

    final SignupActivity activity;

    ConfigUpToDateToast(SignupActivity signupActivity) {
        this.activity = signupActivity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, StringIds.already_lastest_config, Toast.LENGTH_SHORT).show();
    }
}
