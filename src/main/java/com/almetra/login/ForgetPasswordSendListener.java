package com.almetra.login;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Ok in the forgotten-password dialog asks the server to mail the password to the typed address.
 */
class ForgetPasswordSendListener implements DialogInterface.OnClickListener {
    final LoginActivity2 activity;
    final EditText emailField;

    ForgetPasswordSendListener(LoginActivity2 activity, EditText emailField) {
        this.activity = activity;
        this.emailField = emailField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendForgetPassword(emailField.getText().toString());
    }
}
