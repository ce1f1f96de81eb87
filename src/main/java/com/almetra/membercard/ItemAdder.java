/*
 * Runnable posted to the main thread that stores one loaded row under its id and redraws the list.
 * It does nothing until AdapterRefresher has created the adapter.
 */
package com.almetra.membercard;

import com.almetra.listview.ListviewObject;

public class ItemAdder implements Runnable {
	final MemberCardRewardActivity2 activity;
	final ListviewObject item;
	final String id;

	ItemAdder(MemberCardRewardActivity2 activity, String id, ListviewObject item) {
		this.activity = activity;
		this.id = id;
		this.item = item;
	}

	public void run() {
		if (activity.adapter != null) {
			activity.adapter.setData(activity.itemIds, activity.items);
			if (activity.items.get(id) != null) {
				activity.items.remove(id);
			}

			activity.items.put(id, item);

			activity.adapter.notifyDataSetChanged();
		}
	}
}
