/*
 * Watches the pinned list's adapter and calls the list's recycleHeader both when the data changes
 * and when it is invalidated, so the pinned header is rebuilt from the adapter's current data.
 */
package com.almetra.nearby;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
  final PinnedSectionListView pinnedListView;

  PinnedSectionDataObserver(PinnedSectionListView pinnedListView) {
    this.pinnedListView = pinnedListView;
  }

  @Override
  public void onChanged() {
    pinnedListView.recycleHeader();
  }

  @Override
  public void onInvalidated() {
    pinnedListView.recycleHeader();
  }
}
