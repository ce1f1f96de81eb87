package com.almetra.detail;

/**
 * Worker-thread task of the PayPal page's buy button. No payment library is joined, so nothing is
 * paid here: the progress shown before is closed after.
 */
class PaypalTaskRunnable implements Runnable {
	final DetailActivity fragment;

	PaypalTaskRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.beforePaypalTask();
		fragment.afterPaypalTask();
	}
}
