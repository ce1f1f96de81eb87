package com.almetra.detail;

/**
 * Runs once the item is in the item store: shows it, then asks for its comments and status.
 */
class DetailLoadedRunnable implements Runnable {
	final DetailActivity fragment;

	DetailLoadedRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		new LoadDetailDataRunnable(fragment).run();
		fragment.requestItemList();
		fragment.requestStatus();
	}
}
