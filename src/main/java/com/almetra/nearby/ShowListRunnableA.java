package com.almetra.nearby;

/**
 * Posted after a list refresh to run onScrollIdle, which loads details for the visible rows.
 */
class ShowListRunnableA implements Runnable {
  final NearbyListActivity activity;

  ShowListRunnableA(NearbyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.onScrollIdle();
  }
}
