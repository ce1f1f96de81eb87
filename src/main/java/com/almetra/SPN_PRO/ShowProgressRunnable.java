/*
 * Creates a fresh ProgressDialog on the UI thread and stores it in the activity's progressDialog
 * so hideProgress can dismiss it. It also wires the cancel, dismiss and show listeners, each
 * holding this runnable to reach the activity.
 */
package com.almetra.SPN_PRO;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
    final BaseActivity activity;
    final String title;
    final String message;

    ShowProgressRunnable(BaseActivity paramBaseActivity, String paramString1,
            String paramString2) {
        this.activity = paramBaseActivity;
        this.title = paramString1;
        this.message = paramString2;
    }

    public void run() {
        // Each call replaces the field, so hideProgress can reach only the most recently created
        // dialog.
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setTitle(this.title);
        this.activity.progressDialog.setMessage(this.message);
        this.activity.progressDialog.setIndeterminate(false);
        // Cancelable, so back dismisses the dialog. The shown code does not cancel the pending
        // load request when that happens.
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog
                .setOnCancelListener(new ProgressCancelListener(this));
        this.activity.progressDialog
                .setOnDismissListener(new ProgressDismissListener(this));
        this.activity.progressDialog
                .setOnShowListener(new ProgressShowListener(this));
        this.activity.progressDialog.show();
    }
}
