package com.android.tu;

import com.android.tu.adapters.InterestAdapter;

/**
 * Builds a new adapter each run from the activity's current interests list.
 */
class InterestAdapterTask implements Runnable {

	final InterestActivity activity;

	InterestAdapterTask(InterestActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		this.activity.adapter = new InterestAdapter(this.activity, this.activity.interests);
		this.activity.listView.setAdapter(this.activity.adapter);
	}

}
