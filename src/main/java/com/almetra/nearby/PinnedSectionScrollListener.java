/*
 * Keeps the pinned section header in step while the list scrolls. Each onScroll first forwards to
 * the list's userScrollListener and then looks for a pinned row among the visible rows. If there
 * is none, the last pinned row above the top becomes the header. If one is visible, the header is
 * shown, swapped or pushed up through headerOffset as that row nears the top padding. All of this
 * state lives on the list itself, in currentHeader and headerOffset.
 */
package com.almetra.nearby;

import android.view.View;
import android.widget.AbsListView;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
  final PinnedSectionListView pinnedListView;

  PinnedSectionScrollListener(PinnedSectionListView pinnedListView) {
    this.pinnedListView = pinnedListView;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
    int totalItemCount) {
    if (pinnedListView.userScrollListener != null) {
      pinnedListView.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
        totalItemCount);
    }
    // The cast requires the adapter to implement PinnedSectionAdapter; any other adapter would
    // throw here.
    PinnedSectionAdapter adapter = (PinnedSectionAdapter) view.getAdapter();
    if (adapter == null || visibleItemCount == 0)
      return; // nothing to do
    int nextPositionOfPinnedItem;

    nextPositionOfPinnedItem = pinnedListView.findNextPinnedPosition(firstVisibleItem,
      visibleItemCount);
    if (nextPositionOfPinnedItem == -1) {

      final int previousPositionOfPinnedItem = pinnedListView
        .findPinnedPositionBefore(firstVisibleItem);

      if (previousPositionOfPinnedItem != -1) // we not found next , but we found before , create
        // current pinned item header
      {
        // remove old current one
        if (pinnedListView.currentHeader != null) {
          // When the right header is already showing, only its offset is reset and the view is not
          // rebuilt.
          if (pinnedListView.currentHeader.position == previousPositionOfPinnedItem) {
            pinnedListView.headerOffset = 0;
            return;
          }
          pinnedListView.recycleHeader();

        }
        pinnedListView.updateHeaderView(previousPositionOfPinnedItem);
      }
    } else { // have next position
      // The child index is relative to the first visible row; for example, pinned position 12 with
      // first visible 10 is child 2.
      final View nextPinnedItemView = view.getChildAt(nextPositionOfPinnedItem - firstVisibleItem);
      final int nextPinnedItemTop = nextPinnedItemView.getTop();
      final int pinnedListTopPadding = pinnedListView.getListPaddingTop();

      // screen, have not any header
      if (pinnedListView.currentHeader == null) {
        // With no header yet, one appears only once the next pinned row has scrolled above the top
        // padding.
        if (nextPinnedItemTop < pinnedListTopPadding) // need show header
        {
          pinnedListView.updateHeaderView(nextPositionOfPinnedItem);
        }
      } else {
        if (nextPositionOfPinnedItem == pinnedListView.currentHeader.position) {
          if (nextPinnedItemTop > pinnedListTopPadding) // scroll down user , need
            // change
            // current header
          {
            pinnedListView.recycleHeader();
            // find previous
            int prevPos = pinnedListView.findPinnedPositionBefore(nextPositionOfPinnedItem - 1);
            if (prevPos > -1) {
              pinnedListView.updateHeaderView(prevPos);
              // Places the previous header so its bottom meets the pinned row, never below the
              // top; for example, top 40, padding 0 and height 60 give -20, while top 80 gives 20,
              // which is clamped to 0.
              int offset = nextPinnedItemTop - pinnedListTopPadding
                - pinnedListView.currentHeader.view.getHeight();
              if (offset > 0) {
                offset = 0;
              }
              pinnedListView.headerOffset = offset;
            }
          }
        } else {
          // offset when scroll down
          int top = pinnedListTopPadding + pinnedListView.currentHeader.view.getHeight();
          // The next pinned row pushes the header up once it comes within one header height of the
          // padding; for example, padding 0, height 50 and top 30 give offset -20, and once the
          // top drops below the padding that row becomes the header.
          if (nextPinnedItemTop < top) // ko can offset header when top cua next item > height cua
          // header
          {

            if (nextPinnedItemTop < pinnedListTopPadding) {
              pinnedListView.recycleHeader();
              pinnedListView.updateHeaderView(nextPositionOfPinnedItem);
            } else {
              pinnedListView.headerOffset = nextPinnedItemTop - top;
            }

          } else {
            // The next pinned row is still below the header, so the header sits flush.
            pinnedListView.headerOffset = 0;
          }
        }
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Scroll state changes are only forwarded; the header is updated in onScroll only.
    if (pinnedListView.userScrollListener != null) {
      pinnedListView.userScrollListener.onScrollStateChanged(view, scrollState);
    }
  }
}
