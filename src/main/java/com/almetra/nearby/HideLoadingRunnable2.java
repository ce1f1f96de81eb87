package com.almetra.nearby;

import com.almetra.storage.UserPrefs;

class HideLoadingRunnable2 implements Runnable {
  final NearbyListActivity activity;

  HideLoadingRunnable2(NearbyListActivity activity) {
    this.activity = activity;
  }

  /**
   * Clears the stored session first, then re-checks whether login is required.
   */
  @Override
  public void run() {
    UserPrefs.clearUserSession();
    activity.checkLoginRequired(false);
  }
}
