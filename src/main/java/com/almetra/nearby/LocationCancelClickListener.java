/*
 * Dialog button handler whose click calls handleBackNoManage on the nearby list activity it was
 * built with.
 */
package com.almetra.nearby;

import android.content.DialogInterface;

class LocationCancelClickListener implements DialogInterface.OnClickListener {
  final NearbyListActivity activity;

  LocationCancelClickListener(NearbyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.handleBackNoManage();
  }
}
