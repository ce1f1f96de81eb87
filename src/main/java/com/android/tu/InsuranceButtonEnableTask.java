/*
 * Delayed runnable that re-enables the insurance content layout, which it reaches through the
 * click listener that posted it.
 */
package com.android.tu;

class InsuranceButtonEnableTask implements Runnable {

	final InsuranceClickListener listener;

	InsuranceButtonEnableTask(InsuranceClickListener parent) {
		this.listener = parent;
	}

	@Override
	public void run() {
		this.listener.activity.contentLayout.setEnabled(true);
	}

}
