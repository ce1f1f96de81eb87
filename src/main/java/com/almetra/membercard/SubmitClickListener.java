/*
 * Submit button handler that only posts SubmitAddCardRunnable through the activity's
 * runOnMainThread, where the request work happens.
 */
package com.almetra.membercard;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final MemberAddActivity activity;
    SubmitClickListener(final MemberAddActivity activity) { this.activity = activity; }
    public void onClick(View v) {
        activity.runOnMainThread(new SubmitAddCardRunnable(this));
    }
}
