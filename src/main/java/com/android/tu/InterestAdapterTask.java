/*
 * Builds a new InterestAdapter over the activity's current sessions, stores it on the activity and
 * sets it on the list view, replacing any earlier adapter.
 */
package com.android.tu;

import com.android.tu.adapters.InterestAdapter;

class InterestAdapterTask implements Runnable {

	final InterestActivity activity;

	InterestAdapterTask(InterestActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		this.activity.interestAdapter = new InterestAdapter(this.activity, this.activity.sessions);
		this.activity.listView.setAdapter(this.activity.interestAdapter);
	}

}
