/*
 * Creates and shows the share popup's progress dialog on the main thread and stores it in
 * progressDialog for later dismissal. The dialog is cancelable, with a listener that dismisses it.
 */
package com.almetra.detail.share;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {

    final SharePopupActivity activity;
    final String title;
    final String message;

    ShowProgressRunnable(SharePopupActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        activity.progressDialog = ProgressDialog.show(activity.getActivityContext(), title, message);
        activity.progressDialog.setCancelable(true);

        activity.progressDialog.setOnCancelListener(new ProgressCancelListener(ShowProgressRunnable.this));
    }
}
