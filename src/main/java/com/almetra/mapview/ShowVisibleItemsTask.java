/*
 * Collects the ids of visible list rows whose items are not in itemsById and passes them to
 * ItemLoaderManager.executeLoad with the activity, whose onItemsLoaded receives the loaded items.
 */
package com.almetra.mapview;

import android.util.Log;

import app.itemloader.ItemLoaderManager;

import java.util.List;
import java.util.Stack;

class ShowVisibleItemsTask implements Runnable {
	final MapViewActivity activity;

	ShowVisibleItemsTask(MapViewActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Skips the work when itemIds and itemsById have the same nonzero size, e.g. 5 ids and 5
		// loaded items.
		if (this.activity.itemIds.size() != this.activity.itemsById.size() || this.activity.itemsById.size() == 0) {
            List<String> needLoadItems = new Stack<String>();

			Log.i("MapViewComponentActivity", "visible first : " + this.activity.getListView().getFirstVisiblePosition() + " Last :"
					+ this.activity.getListView().getLastVisiblePosition());

			// Both visible positions are inclusive, so rows 3 to 7 check five ids.
			for (int i = this.activity.getListView().getFirstVisiblePosition(); i <= this.activity.getListView().getLastVisiblePosition(); i++) {
				if (!this.activity.itemsById.containsKey(this.activity.itemIds.get(i))) {
					needLoadItems.add(this.activity.itemIds.get(i));
				}
			}

			ItemLoaderManager.executeLoad(needLoadItems, true, this.activity);
		}
	}
}
