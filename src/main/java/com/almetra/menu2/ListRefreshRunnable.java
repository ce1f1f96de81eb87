/*
 * Queued through runOnUiThread from MetroRibbonFragment.q. On the first pass it builds the adapter
 * through ListSizeRunnable, and after that it only notifies the existing adapter.
 */
package com.almetra.menu2;

/**
 * Refreshes the list on a UI thread
 * 
 */
class ListRefreshRunnable implements Runnable {

  final MetroRibbonFragment fragment;

  ListRefreshRunnable(final MetroRibbonFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {

    // Does nothing until d has found the ListView.
    if (fragment.menuList != null) {

      if (fragment.adapter == null) {

        // Deferred with listFrame.post, so ListSizeRunnable reads listFrame's height from a later
        // turn of the UI queue.
        fragment.listFrame.post(new ListSizeRunnable(this));

      } else {
        fragment.adapter.notifyDataSetChanged();
      }
    }
  }
}
