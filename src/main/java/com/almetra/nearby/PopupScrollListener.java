/*
 * Calls loadVisibleItems on the popup on every scroll callback while no item details have loaded,
 * and also each time scrolling comes to rest (SCROLL_STATE_IDLE).
 */
package com.almetra.nearby;

import android.widget.AbsListView;

class PopupScrollListener implements AbsListView.OnScrollListener {
  final PopupListviewFragment popup;

  PopupScrollListener(PopupListviewFragment popup) {
    this.popup = popup;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
    int totalItemCount) {
    if (this.popup.itemsById.size() == 0) {
      popup.loadVisibleItems();
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      popup.loadVisibleItems();
    }
  }
}
