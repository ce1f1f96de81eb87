/*
 * Twitter-button listener that calls shareTo with TWITTER, which reports request code 304 along
 * with the page id.
 */
package com.almetra.detail.share;

import android.view.View;

class TwitterClickListener implements View.OnClickListener {

    final SharePopupActivity activity;

    TwitterClickListener(SharePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareTo(ShareTarget.TWITTER);
    }
}
