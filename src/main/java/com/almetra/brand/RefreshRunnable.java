package com.almetra.brand;

/**
 * Posted through runOnMainThread after a matching item load, so that onRefresh runs there.
 */
class RefreshRunnable implements Runnable {
	final BrandDetailActivity owner;

	RefreshRunnable(final BrandDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.onRefresh();
	}
}
