package com.almetra.nearby;

/**
 * Posted after a list refresh to run onScrollIdle, which loads details for the visible rows.
 */
class ShowListRunnableB implements Runnable {
  final NearbyListActivity activity;

  ShowListRunnableB(NearbyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.onScrollIdle();
  }
}
