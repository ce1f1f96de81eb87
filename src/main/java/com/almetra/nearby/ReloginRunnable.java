/*
 * Clears the stored user session and then calls checkLoginRequired(false) on the nearby activity;
 * onSuccess runs it for two specific error codes.
 */
package com.almetra.nearby;

import com.almetra.storage.UserPrefs;

class ReloginRunnable implements Runnable {
  final NearbyListActivity activity;

  ReloginRunnable(NearbyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    UserPrefs.clearUserSession();
    activity.checkLoginRequired(false);
  }
}
