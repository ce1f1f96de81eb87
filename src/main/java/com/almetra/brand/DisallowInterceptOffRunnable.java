/*
 * Posted by hideLoading so that viewPager may intercept touch events again, run on the main
 * thread.
 */
package com.almetra.brand;

class DisallowInterceptOffRunnable implements Runnable {
	final BrandDetailActivity owner;

	DisallowInterceptOffRunnable(final BrandDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.viewPager.requestDisallowInterceptTouchEvent(false);
	}
}
