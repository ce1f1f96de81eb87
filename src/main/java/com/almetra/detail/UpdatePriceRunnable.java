/*
 * Sets the use button and status views from couponStatus and the page config. A PayPal page only
 * gets the buy image. Otherwise the button image comes from the active or inactive image id, and
 * status text shows when present. While a cooldown runs, a DealCountdownTimer stored in
 * countDownTimer drives the countdown view and requests a new status when it ends.
 */
package com.almetra.detail;

import android.view.View;

import app.resources.DrawableRes;
import com.almetra.storage.AldanoApp;

class UpdatePriceRunnable implements Runnable {
	final DetailActivity fragment;

	UpdatePriceRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String imagePath;
		if (fragment.isPaypalPage) {
			fragment.detailViews.useButton
					.setImageDrawable(fragment.getResources().getDrawable(
							DrawableRes.bt_buy_deal));
		} else {
			if (fragment.couponStatus.isUsed()) {
				imagePath = AldanoApp
						.getResourceUrl(fragment.getPageSettings().properties.myPageConfig.useBtnActiveImageId
								.trim());
				fragment.detailViews.warningUseView.setVisibility(View.GONE);
				fragment.detailViews.cooldownTimerView.setVisibility(View.GONE);
			} else {
				imagePath = AldanoApp
						.getResourceUrl(fragment.getPageSettings().properties.myPageConfig.useBtnInactiveImageId
								.trim());
				// When there is no status text, the countdown is hidden here. The isCooldownEnabled
				// check below decides its final state.
				if (fragment.couponStatus.isTextShown()) {
					fragment.detailViews.warningUseView.setVisibility(View.VISIBLE);
					fragment.detailViews.warningUseView
							.setText(fragment.couponStatus.getText());
				} else {
					fragment.detailViews.warningUseView.setVisibility(View.GONE);
					fragment.detailViews.cooldownTimerView.setVisibility(View.GONE);
				}

				if (fragment.couponStatus.isCooldownEnabled()) {
					// Example: lastUsed 1,000,000 ms and a cooldown of 60 s give 1,060,000. At now
					// 1,030,000 the timer runs 30,000 ms, ticking each second. Multiplying by
					// 1000l keeps the product in long.
					long timeMillis = System.currentTimeMillis();
					// end time of the deal: start time plus duration in seconds
					fragment.remainingMillis = fragment.couponStatus
							.getLastUsed()
							+ (fragment.couponStatus.getCooldown() * 1000l);

					// An end time at or before now leaves the countdown hidden and starts no
					// timer.
					if (fragment.remainingMillis - timeMillis > 0) {
						fragment.detailViews.cooldownTimerView.setVisibility(View.VISIBLE);
						fragment.countDownTimer = new DealCountdownTimer(
							this,
							fragment.remainingMillis - timeMillis,
							1000
						).start();
					} else {
						fragment.detailViews.cooldownTimerView.setVisibility(View.GONE);
					}
				} else {
					fragment.detailViews.cooldownTimerView.setVisibility(View.GONE);
				}
			}

			fragment.imageLoader.a(imagePath,
					fragment.detailViews.useButton, fragment.imageOptions3);
		}
	}
}
