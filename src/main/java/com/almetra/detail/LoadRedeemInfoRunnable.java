package com.almetra.detail;

/**
 * NFC pages have no status request: the use button is wired here instead.
 */
class LoadRedeemInfoRunnable implements Runnable {
	final DetailActivity fragment;

	LoadRedeemInfoRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.detailViews != null) {
			fragment.detailViews.useButton.setOnClickListener(new DetailButtonClickListener(fragment));
		}
	}
}
