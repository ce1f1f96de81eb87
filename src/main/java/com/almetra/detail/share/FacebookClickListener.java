/*
 * Facebook-button listener that calls shareTo with FACEBOOK, which reports request code 303 along
 * with the page id.
 */
package com.almetra.detail.share;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {

    final SharePopupActivity activity;

    FacebookClickListener(SharePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareTo(ShareTarget.FACEBOOK);
    }
}
