/*
 * Dialog button handler that first opens the system location source settings screen and then calls
 * handleBackNoManage on the nearby list activity it holds.
 */
package com.almetra.nearby;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
  final NearbyListActivity activity;

  LocationSettingsClickListener(NearbyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    activity.startActivity(intent);

    activity.handleBackNoManage();
  }
}
