package com.almetra.login;

import android.content.Intent;

import app.page.BasePageActivity;

/**
 * Closes the login page, or a sign-up opened from one, and hands is_login_result to the page that
 * asked for the login.
 */
public class LoginResultRunnable implements Runnable {
    final BasePageActivity activity;
    final boolean loggedIn;

    public LoginResultRunnable(BasePageActivity activity, boolean loggedIn) {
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
