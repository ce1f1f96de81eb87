/*
 * Tells the user to sign up, then opens the configured signup page with Facebook signup values in
 * the intent. Four fields of the login activity are copied as they stand under the
 * facebook_signup_* keys. The stack-page flag and the parent navbar setting are added only when
 * present. The target page id comes from onSignupPageId.
 */
package com.almetra.login;

import android.content.Intent;
import android.widget.Toast;

import com.almetra.storage.AldanoApp;

class FacebookSignupRunnable implements Runnable {
    final LoginActivity2 activity;

    FacebookSignupRunnable(LoginActivity2 loginActivity2) {
        this.activity = loginActivity2;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity.getActivityContext(), "Please Signup!", Toast.LENGTH_LONG).show();
        Intent signupTransferIntent = new Intent();
        signupTransferIntent.putExtra("facebook_signup", true);
        signupTransferIntent.putExtra("facebook_signup_email", this.activity.title);
        signupTransferIntent.putExtra("facebook_signup_birthday", this.activity.appQrKey);
        signupTransferIntent.putExtra("facebook_signup_gender", this.activity.facebookGender);
        signupTransferIntent.putExtra("facebook_signup_name", this.activity.appKey);
        // When set, SignupActivity runs in stack mode and reports its result back instead of
        // navigating onward.
        if (this.activity.isLoginStackPage) {
            signupTransferIntent.putExtra("is_signup_stack_page", true);
        }
        if (AldanoApp.hasSetting(this.activity.getPageSettings().pageId)) {
            signupTransferIntent.putExtra("parent_navbar_bg", AldanoApp.getSetting(this.activity.getPageSettings().pageId));
        }
        this.activity.startDetailPage(this.activity.getPageSettings().properties.myPageConfig.onSignupPageId, signupTransferIntent);
    }
}
