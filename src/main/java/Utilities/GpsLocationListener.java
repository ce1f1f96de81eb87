package Utilities;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Location updates of one provider: a fix that ranks better than the tracker's last one replaces
 * it and goes to the tracker's callback.
 */
class GpsLocationListener implements LocationListener {
	final LocationTracker tracker;

	GpsLocationListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (tracker.isBetterLocation(location) && tracker.callback != null) {
			tracker.callback.onLocationResult(tracker.lastLocation);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
