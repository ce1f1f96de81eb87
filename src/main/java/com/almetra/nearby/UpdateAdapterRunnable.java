/*
 * Creates the pinned list adapter or refreshes it on the main thread. The first run builds a
 * NearbyPinnedAdapter from the activity's current collections and listItemLayout and attaches it
 * to the list. It then selects savedIndex when that is positive and the list has more than one
 * row.
 */
package com.almetra.nearby;

import android.util.Log;

import com.almetra.adapter.NearbyPinnedAdapter;

class UpdateAdapterRunnable implements Runnable {
  final NearbyListActivity activity;

  UpdateAdapterRunnable(NearbyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.adapter == null) {
      activity.adapter = new NearbyPinnedAdapter(activity.getActivityContext(),
        activity.themeIntent, activity.itemsById, activity.orderedIds, activity.listItemLayout);
      activity.getPinnedListView().setAdapter(activity.adapter);
    } else {
      // parseNearbyItems assigns new collection objects, so the adapter must be given the current
      // references on every run.
      activity.adapter.updateData(activity.itemsById, activity.orderedIds);
      activity.adapter.notifyDataSetChanged();
    }
    // Any exception while restoring the position is ignored, so the adapter update still stands.
    try {

      Log.d("nearby index", "index = " + activity.savedIndex);
      if (activity.savedIndex > 0 && activity.getPinnedListView().getAdapter().getCount() > 1) {
        activity.getPinnedListView().setSelection(activity.savedIndex);
      }

    } catch (Exception e) {
    }
  }
}
