/*
 * Shows the server's error message as a short toast on the history activity's context; onSuccess
 * posts it for error codes other than 0, 2013 and 2012.
 */
package com.almetra.membercard;

import android.widget.Toast;

class ShowHistoryErrorToastTask implements Runnable {
    final MemberCardHistoryActivity activity;
    final String message;

    ShowHistoryErrorToastTask(MemberCardHistoryActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getActivityContext(), message, Toast.LENGTH_SHORT).show();
    }
}
