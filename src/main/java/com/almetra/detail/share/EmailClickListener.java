/*
 * Email-button listener that calls shareTo with EMAIL, which reports request code 302 with an
 * empty intent.
 */
package com.almetra.detail.share;

import android.view.View;

class EmailClickListener implements View.OnClickListener {

    final SharePopupActivity activity;

    EmailClickListener(SharePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareTo(ShareTarget.EMAIL);
    }
}
