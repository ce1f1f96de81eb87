package com.almetra.detail;

/**
 * Closes the progress dialog after the PayPal task.
 */
class AfterPaypalTaskRunnable implements Runnable {
	final DetailActivity fragment;

	AfterPaypalTaskRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.dismissProgress();
	}
}
