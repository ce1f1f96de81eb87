/*
 * Collects the visible rows' ids that are in itemIds, which skips header rows, and passes them to
 * ItemLoaderManager.executeLoad with the activity as receiver; an empty list is passed as well.
 */
package com.almetra.nearby;

import android.util.Log;

import app.itemloader.ItemLoaderManager;

import java.util.List;
import java.util.Stack;

class VisibleItemsLoader implements Runnable {
  final NearbyListActivity activity;

  VisibleItemsLoader(NearbyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    List<String> ids = new Stack<String>();

    Log.i("LoadItemOnvisible",
      "visible first : " + activity.getPinnedListView().getFirstVisiblePosition() + " Last :"
        + activity.getPinnedListView().getLastVisiblePosition());

    for (int i = activity.getPinnedListView().getFirstVisiblePosition(); i <= activity.getPinnedListView()
      .getLastVisiblePosition(); i++) {
      // Visible positions index orderedIds directly, so list positions must match orderedIds one
      // to one; for example, first 0 and last 4 read orderedIds[0] to orderedIds[4].
      String id = activity.orderedIds.get(i);

      if (activity.itemIds.contains(id)) {

        ids.add(id);
      }
    }

    ItemLoaderManager.executeLoad(ids, true, activity);
  }
}
