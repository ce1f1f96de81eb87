/*
 * Click listener for the redeem button that calls requestConfigReload, which reports request code
 * 401.
 */
package com.almetra.detail.coupon;

import android.view.View;

class RedeemClickListener implements View.OnClickListener {

    final ConfirmRedeemActivity activity;

    RedeemClickListener(ConfirmRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestConfigReload();
    }
}
