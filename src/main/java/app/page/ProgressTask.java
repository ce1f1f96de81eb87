/*
 * Runnable posted by showProgress that updates the activity's single shared progress dialog,
 * creating it on first use. A second call while the dialog is visible only changes its title and
 * message.
 */
package app.page;

import android.app.ProgressDialog;

class ProgressTask implements Runnable {
    final String title;
    final String message;
    final BasePageActivity activity;

    ProgressTask(BasePageActivity basePageActivity, String str, String str2) {
        this.activity = basePageActivity;
        this.title = str;
        this.message = str2;
    }

    @Override
    public void run() {
        if (this.activity.progressDialog == null) {
            this.activity.progressDialog = new ProgressDialog(this.activity.getActivityContext());
        }
        this.activity.progressDialog.setTitle(this.title);
        this.activity.progressDialog.setMessage(this.message);
        // Non-cancelable, so the back key does not close it; dismissProgress is the normal way to
        // close it.
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        if (!this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.show();
        }
    }
}
