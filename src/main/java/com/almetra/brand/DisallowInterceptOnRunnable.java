/*
 * Posted by showLoading to stop viewPager and its parents from intercepting touch events.
 */
package com.almetra.brand;

class DisallowInterceptOnRunnable implements Runnable {
	final BrandDetailActivity owner;

	DisallowInterceptOnRunnable(final BrandDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.viewPager.requestDisallowInterceptTouchEvent(true);
	}
}
