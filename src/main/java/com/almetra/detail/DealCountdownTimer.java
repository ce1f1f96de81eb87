/*
 * Counts down for UpdatePriceRunnable: each tick passes the remaining milliseconds to
 * updateCountdown, and on finish the timer reads 00:00 and a new status is requested.
 */
package com.almetra.detail;

import android.os.CountDownTimer;

class DealCountdownTimer extends CountDownTimer {
	final UpdatePriceRunnable owner;

	DealCountdownTimer(UpdatePriceRunnable owner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.fragment.detailViews.cooldownTimerView.setText("00:00");
		owner.fragment.requestStatus();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.fragment.updateCountdown(millisUntilFinished);
	}

}
