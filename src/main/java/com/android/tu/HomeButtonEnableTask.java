/*
 * Delayed runnable that re-enables the content layout of the activity held by the given
 * AboutClickListener.
 */
package com.android.tu;

class HomeButtonEnableTask implements Runnable {

	final AboutClickListener owner;

	HomeButtonEnableTask(AboutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.contentLayout.setEnabled(true);
	}
}
