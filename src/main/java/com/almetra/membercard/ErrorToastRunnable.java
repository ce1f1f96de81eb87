/*
 * Shows a server error message as a short toast; onSuccess posts it through runOnMainThread so the
 * toast is made on the main thread.
 */
package com.almetra.membercard;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final MemberRewardListActivity activity;
    final String message;
    ErrorToastRunnable(final MemberRewardListActivity activity, final String message){
        this.activity = activity; this.message = message;
    }
    public void run() {
        Toast.makeText(activity.getActivityContext(), message, Toast.LENGTH_SHORT).show();
    }
}
