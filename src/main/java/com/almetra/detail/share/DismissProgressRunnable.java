/*
 * Dismisses the share popup's progress dialog on the main thread and ignores any exception the
 * dismissal raises.
 */
package com.almetra.detail.share;

class DismissProgressRunnable implements Runnable {

    final SharePopupActivity activity;

    DismissProgressRunnable(SharePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
    }
}
