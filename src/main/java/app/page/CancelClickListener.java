/*
 * Dismisses the dialog it is set on when its button is clicked, whatever button index arrives in
 * which.
 */
package app.page;

import android.content.DialogInterface;

/**
 * "Cancel" of the login-required dialog: closes it.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final BasePageActivity activity;

    CancelClickListener(BasePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
