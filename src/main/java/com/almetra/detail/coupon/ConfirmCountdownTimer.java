/*
 * Delays showing the confirm screen's controls: once the countdown ends, the button row and the
 * description become visible and fade in together.
 */
package com.almetra.detail.coupon;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class ConfirmCountdownTimer extends CountDownTimer {

    final ConfirmRedeemActivity activity;

    ConfirmCountdownTimer(ConfirmRedeemActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Nothing is done per tick; only the end of the countdown matters.
     */
    @Override
    public void onTick(long untilFinished) {

    }

    @Override
    public void onFinish() {
        // Both views share this one animation, and fill-after keeps them fully opaque once the
        // half-second fade ends.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(true);
        activity.buttonLayout.setVisibility(View.VISIBLE);
        activity.buttonLayout.startAnimation(fadeIn);
        activity.descView.setVisibility(View.VISIBLE);
        activity.descView.startAnimation(fadeIn);
    }
}
