/*
 * Dismisses the activity's current progress dialog on the UI thread; any exception, for example
 * when no dialog has been created, is swallowed.
 */
package com.almetra.SPN_PRO;

class DismissProgressRunnable implements Runnable {
    final BaseActivity activity;

    DismissProgressRunnable(BaseActivity paramBaseActivity) {
        this.activity = paramBaseActivity;
    }

    public void run() {
        try {
            this.activity.progressDialog.dismiss();
        } catch (Exception localException) {
        }
    }
}
