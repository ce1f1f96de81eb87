package com.almetra.login;

import android.content.Intent;

/**
 * Closes the login page and hands is_login_result to the page that asked for the login.
 */
class LoginResultRunnable implements Runnable {
    final LoginActivity2 activity;
    final boolean loggedIn;

    LoginResultRunnable(LoginActivity2 activity, boolean loggedIn) {
        this.activity = activity;
        this.loggedIn = loggedIn;
    }

    @Override
    public void run() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("is_login_result", loggedIn);
        activity.updateTopIntent(resultIntent);
    }
}
