/*
 * Location callback that stores each delivered fix on the nearby list activity and then
 * immediately requests the nearby list for it.
 */
package com.almetra.nearby;

import android.location.Location;

import Utilities.LocationCallback;

class NearbyLocationListener extends LocationCallback {
  final NearbyListActivity activity;

  NearbyLocationListener(NearbyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLocationResult(Location location) {
    activity.lastLocation = location;
    activity.requestNearbyList();
  }
}
