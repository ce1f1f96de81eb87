package com.almetra.brand;

/**
 * Posted through runOnUi after a matching item load, so that refreshPage runs there.
 */
class RefreshRunnable implements Runnable {
	final BrandDetailActivity owner;

	RefreshRunnable(final BrandDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshPage();
	}
}
