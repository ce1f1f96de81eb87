/*
 * Shows a short "no item found" toast; parseNearbyItems runs it on the main thread when the
 * component has no items.
 */
package com.almetra.nearby;

import android.widget.Toast;

class NoItemToastRunnable implements Runnable {
  final NearbyListActivity activity;

  NoItemToastRunnable(NearbyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Toast.makeText(activity.getActivityContext(), "no item found", Toast.LENGTH_SHORT).show();
  }
}
