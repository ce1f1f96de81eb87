/*
 * Shows a server error message as a short toast from the main thread, using the popup's activity
 * context.
 */
package com.almetra.detail.share;

import android.widget.Toast;

class ShareToastRunnable implements Runnable {

    final SharePopupActivity activity;
    final String message;

    ShareToastRunnable(SharePopupActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getActivityContext(), message, Toast.LENGTH_SHORT).show();
    }
}
