package com.almetra.detail;

/**
 * Wires the use button on the main thread: for NFC pages, which have no status request, and for
 * the status replies, which arrive on a loader thread.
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
