/*
 * Shows the given message as a short toast using the MemberAddActivity's context.
 */
package com.almetra.membercard;

import android.widget.Toast;

class ShowToastTask implements Runnable {
    final MemberAddActivity activity;
    final String message;

    ShowToastTask(MemberAddActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getActivityContext(), message, Toast.LENGTH_SHORT).show();
    }
}
