/*
 * Loads the ordered item list for the page's component and layout off the main thread, then turns
 * it into the activity's itemIds. The background step returns an empty list when the task is
 * cancelled or when the store throws. On the main thread the result is compared, as text, with the
 * last order applied. Only a changed order replaces itemIds, refreshes the adapter and posts a
 * load of the visible rows.
 */
package com.almetra.mapview;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import app.itemloader.ItemJsonStore;

import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

class LoadItemOrderTask extends AsyncTask<Boolean, Void, List<JSONObject>> {
	final MapViewActivity activity;

	LoadItemOrderTask(MapViewActivity activity) {
		this.activity = activity;
	}

	protected List<JSONObject> doInBackground(Boolean... params) {
        // Starts empty, so a cancelled task or a failed store read returns an empty list rather
        // than null.
        List<JSONObject> results = new Stack<JSONObject>();
		if (!this.isCancelled()) {
			try {
				results = ItemJsonStore.getComponentItems(this.activity.getPageSettings().componentId, this.activity.getPageSettings().applayoutId);
			} catch (Exception ex) {
				Log.e("MapViewComponentActivity", String.valueOf(ex.getMessage()), ex);
			}
		}
		return results;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Log.d("MapViewComponentActivity", "GetDBListOrder : onCancelled()");
	}

	@Override
	protected void onCancelled(List<JSONObject> result) {
		super.onCancelled(result);
		Log.d("MapViewComponentActivity", "GetDBListOrder : onCancelled(List<JSONObject> result)");
	}

	@Override
	protected void onPostExecute(List<JSONObject> result) {
		if (!this.isCancelled()) {
			// only set if it changes
			if (!this.activity.lastItemOrderJson.equals(result.toString())) {
				this.activity.lastItemOrderJson = result.toString();
				Log.d("MapViewComponentActivity", "GetDBListOrder : onPostExecute() begin");

				// itemIds is rebuilt before refreshListAdapter runs, so the adapter sees the new
				// order; itemsById is kept, so items already loaded stay cached.
				this.activity.itemIds = new Stack<String>();
				if (result != null && result.size() > 0) {
					String id = "";
					for (JSONObject itemOrder : result) {
						try {
							// An entry that throws is logged and skipped, so itemIds can end up
							// shorter than result.
							id = Utilities.JsonUtils.optString("id", itemOrder);
							this.activity.itemIds.add(id);
						} catch (Exception ex) {
							Log.e("MapViewComponentActivity", ex.getMessage());
						}
					}

					this.activity.refreshListAdapter();

					// load the visible items
					Handler handler = new Handler(this.activity.getMainLooper());
					// ReloadListTask calls onScrollIdle, which requests items for the visible rows
					// that are not yet in itemsById.
					handler.post(new ReloadListTask(this));
				}
				Log.d("MapViewComponentActivity", "GetDBListOrder : onPostExecute() finish");
			}
		}
	}
}
