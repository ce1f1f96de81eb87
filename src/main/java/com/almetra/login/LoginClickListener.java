/*
 * Forwards each click on the login page to the LoginActivity2 method for that view, chosen by view
 * id.
 */
package com.almetra.login;

import android.view.View;

import app.resources.ViewIds;

/**
 * The buttons of the login page: log in, sign up, Facebook and forgotten password.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity2 activity;

    LoginClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click from any view other than these four does nothing.
        int id = v.getId();
        if (id == ViewIds.login_login_button) {
            activity.login();
        } else if (id == ViewIds.login_signup_button) {
            activity.openSignup();
        } else if (id == ViewIds.login_facebook_connect_button) {
            activity.connectFacebook();
        } else if (id == ViewIds.forget_password_textview) {
            activity.showForgetPassword();
        }
    }
}
