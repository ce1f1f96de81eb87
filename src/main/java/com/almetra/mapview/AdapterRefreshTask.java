/*
 * Creates the list adapter from the activity's shared itemIds and itemsById on the first run and
 * afterwards only swaps its data and notifies it; every run ends by dismissing the progress
 * display.
 */
package com.almetra.mapview;

import com.almetra.adapter.ItemListAdapter;

class AdapterRefreshTask implements Runnable {
	final MapViewActivity activity;

	AdapterRefreshTask(MapViewActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.adapter == null) {
			activity.adapter = new ItemListAdapter(activity.getActivityContext(), activity.itemIds, activity.itemsById, activity.themeIntent, activity);
			activity.getListView().setAdapter(activity.adapter);
		} else {
			activity.adapter.setData(activity.itemIds, activity.itemsById);
			activity.adapter.notifyDataSetChanged();
		}
		activity.dismissProgress();
	}
}
