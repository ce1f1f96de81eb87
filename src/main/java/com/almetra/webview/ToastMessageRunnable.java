/*
 * Posted by SPNWapActivity.onSuccess through runOnMainThread to show the reply's error_msg as a
 * short toast on the activity's context.
 */
package com.almetra.webview;

import android.widget.Toast;

class ToastMessageRunnable implements Runnable {
    final SPNWapActivity activity;
    final String message;
    ToastMessageRunnable(SPNWapActivity a, String msg) {
        activity = a;
        message = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getActivityContext(), message,
                Toast.LENGTH_SHORT).show();
    }

}
