/*
 * Shows the response's error_msg as a short toast; onSuccess runs it on the main thread for error
 * codes that do not lead to a relogin.
 */
package com.almetra.nearby;

import android.widget.Toast;

class ShowErrorToastRunnable implements Runnable {
  final NearbyListActivity activity;
  final String message;

  ShowErrorToastRunnable(NearbyListActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    Toast.makeText(activity.getActivityContext(), message, Toast.LENGTH_SHORT).show();
  }
}
