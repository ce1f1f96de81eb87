/*
 * Drives the code screen's countdown. Each tick passes the remaining milliseconds to updateTimer,
 * and the end shows "00:00" and then closes through requestConfigReload.
 */
package com.almetra.detail.coupon;

import android.os.CountDownTimer;

class ShowCodeCountdownTimer extends CountDownTimer {

    final ShowCodeActivity activity;

    ShowCodeCountdownTimer(ShowCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long untilFinished) {
        activity.updateTimer(untilFinished);
    }

    @Override
    public void onFinish() {
        activity.timerView.setText("00:00");
        activity.requestConfigReload();
    }
}
