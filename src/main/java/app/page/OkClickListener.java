package app.page;

import android.content.DialogInterface;
import android.content.Intent;

import com.almetra.storage.AldanoApp;

/**
 * "Ok" of the login-required dialog: opens the login page in the login stack.
 */
class OkClickListener implements DialogInterface.OnClickListener {
    final BasePageActivity activity;

    OkClickListener(BasePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("is_login_stack_page", true);
        activity.startDetailPage(AldanoApp.userEmail, intent);
    }
}
