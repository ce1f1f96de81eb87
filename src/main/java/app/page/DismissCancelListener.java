/*
 * Dismisses the dialog when it is cancelled, for example by the back key, rather than by a button.
 */
package app.page;

import android.content.DialogInterface;

/**
 * Back on the login-required dialog: closes it.
 */
class DismissCancelListener implements DialogInterface.OnCancelListener {
    final BasePageActivity activity;

    DismissCancelListener(BasePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
