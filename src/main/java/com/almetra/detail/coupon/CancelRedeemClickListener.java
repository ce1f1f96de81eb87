/*
 * Button listener that forwards a click to the confirm screen's cancelRedeem, which reports
 * request code 402 back upward.
 */
package com.almetra.detail.coupon;

import android.view.View;

class CancelRedeemClickListener implements View.OnClickListener {

    final ConfirmRedeemActivity activity;

    CancelRedeemClickListener(ConfirmRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelRedeem();
    }
}
