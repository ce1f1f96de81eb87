/*
 * Close-button listener that calls requestConfigReload, which stops any running countdown and
 * reports request code 403.
 */
package com.almetra.detail.coupon;

import android.view.View;

class ShowCodeCloseClickListener implements View.OnClickListener {

    final ShowCodeActivity activity;

    ShowCodeCloseClickListener(ShowCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestConfigReload();
    }
}
