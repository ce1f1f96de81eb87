/*
 * Exit-button listener that closes the share popup through requestConfigReload, which returns the
 * current favourite state.
 */
package com.almetra.detail.share;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final SharePopupActivity activity;

    CloseClickListener(SharePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestConfigReload();
    }
}
