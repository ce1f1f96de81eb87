/*
 * Resets the pinned header for the current first visible row, using the pinned position that
 * findPinnedPositionBefore returns for that row. Nothing happens when there is no adapter or no
 * such position.
 */
package com.almetra.nearby;

import android.view.View;

class PinnedSectionPositionRunnable implements Runnable {
  final PinnedSectionListView pinnedListView;

  PinnedSectionPositionRunnable(PinnedSectionListView pinnedListView) {
    this.pinnedListView = pinnedListView;
  }

  @Override
  public void run() {
    if (pinnedListView.getAdapter() == null)
      return;
    final int firstVisiblePosition = pinnedListView.getFirstVisiblePosition();
    final int nextPositionOfPinnedItem = pinnedListView.findPinnedPositionBefore(firstVisiblePosition);
    if (nextPositionOfPinnedItem == -1)
      return;

    if (firstVisiblePosition == nextPositionOfPinnedItem) {
      pinnedListView.updateHeaderView(firstVisiblePosition);
      View firstChild = pinnedListView.getChildAt(0);
      // When the first visible row is itself pinned, the offset is how far it has scrolled above
      // the top; for example, a child top of -12 gives headerOffset 12.
      pinnedListView.headerOffset = (firstChild == null) ? 0 : -firstChild.getTop();
      return;
    }

    pinnedListView.updateHeaderView(nextPositionOfPinnedItem);
  }
}
