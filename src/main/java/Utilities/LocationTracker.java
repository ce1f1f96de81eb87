package Utilities;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import com.almetra.storage.PageConstants;

/**
 * Listens to the GPS and network providers and keeps the best fix seen so far in lastLocation.
 */
public class LocationTracker {

	String tag = "AppLocation";
	LocationManager locationManager;
	boolean gpsEnabled = false;
	boolean networkEnabled = false;
	Location lastLocation;
	LocationCallback callback;

	/**
	 * The context passed by the first getInstance call is the one that creates the shared
	 * instance.
	 */
	public static LocationTracker instance = null;

	public LocationTracker(Context context) {
		if (locationManager == null)
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationTracker getInstance(Context context) {
		if (instance == null) {
			instance = new LocationTracker(context);
		}
		return instance;
	}

	private boolean isSameString(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	/**
	 * Stores the callback, registers each enabled provider, and then seeds lastLocation from the
	 * last known fix. The result can be null, or an earlier fix that ranked better.
	 */
	public Location requestLocation(Context context, LocationCallback callback) {

		this.callback = callback;

		if (locationManager == null)
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		// If the check throws, the flag keeps its previous value.
		try {
			gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		} catch (Exception ex) {
		}

		try {

			networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		} catch (Exception ex) {
		}

		if (gpsEnabled) {
			// Updates come at most every 60 000 ms and only after a move of 100 m.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 100, gpsListener);
			Log.d(tag, "requestLocationUpdates(LocationManager.GPS_PROVIDER");

		} else {
			Log.d(tag, " Not Open GPS");
		}

		if (networkEnabled) {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, networkListener);
			Log.d(tag, "requestLocationUpdates(LocationManager.NETWORK_PROVIDER");
		}

		Location location = getBestLastKnownLocation();
		// Called only to update lastLocation. The boolean result is not used.
		isBetterLocation(location);

		return lastLocation;
	}

	public void stopUpdates() {
		locationManager.removeUpdates(gpsListener);
		locationManager.removeUpdates(networkListener);
		Log.d(tag, "stop request update location");
	}

	LocationListener gpsListener = new GpsLocationListener(this);

	LocationListener networkListener = new NetworkLocationListener(this);

	/**
	 * Holds 30 000 ms, thirty seconds, which the newer and older checks use.
	 */
	private final int TWO_MINUTES = 1000 * 30;

	/**
	 * Replaces lastLocation and returns true when the fix ranks better. When lastLocation is null,
	 * even a null fix is stored.
	 */
	protected boolean isBetterLocation(Location location) {

		boolean isBetter = false;

		if (lastLocation == null) {
			// A new location is always better than no location
			lastLocation = location;
			isBetter = true;

		}

		else if (location == null) {
			// A new location is never better than no location
			isBetter = false;

		} else {

			// Check whether the new location fix is newer or older
			long timeDelta = location.getTime() - lastLocation.getTime();
			boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
			boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
			boolean isNewer = timeDelta > 0;

			// If it's been more than thirty seconds since the current location, use the new location
			if (isSignificantlyNewer) {
				lastLocation = location;
				isBetter = true;

			}

			// If the new location is more than thirty seconds older, it is worse
			else if (isSignificantlyOlder) {
				isBetter = false;

			}

			else {

				// Check whether the new location fix is more or less accurate
				int accuracyDelta = (int) (location.getAccuracy() - lastLocation.getAccuracy());
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				// This means more than 200 m worse than the current fix.
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;

				// Check if the old and new location are from the same provider
				boolean isFromSameProvider = isSameString(location.getProvider(), lastLocation.getProvider());

				// Determine location quality using a combination of timeliness and accuracy
				if (isMoreAccurate) {
					lastLocation = location;
					isBetter = true;

				} else if (isNewer && !isLessAccurate) {
					lastLocation = location;
					isBetter = true;

				} else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
					lastLocation = location;
					isBetter = true;

				} else {
					isBetter = false;
				}
			}

		}
		return isBetter;
	}

	/**
	 * Returns the last known location of the best enabled provider, or of the first enabled provider when the best one has none.
	 */
	public Location getBestLastKnownLocation() {

		Criteria criteria = new Criteria();

		criteria.setAccuracy(Criteria.ACCURACY_COARSE);

		if (locationManager != null) {

			String bestProviderName = locationManager.getBestProvider(criteria, true);

			if (bestProviderName != null && locationManager != null) {
				Location bestResult = locationManager.getLastKnownLocation(bestProviderName);
				if (bestResult != null) {
					Log.d(tag, "Get From : getLastKnownLocation(bestProviderName) : " + bestProviderName);
					return bestResult;
				} else {
					bestResult = locationManager.getLastKnownLocation(locationManager.getProviders(true).get(0));
					Log.d(tag, "Get From : getLastKnownLocation(lm.getProviders(true).get(0)");
					return bestResult;
				}

			} else {
				if (PageConstants.lastPageIndex == 0)
					PageConstants.lastPageIndex = 1;
				else
					Log.d("LocationTest", "PrePare GPS");
			}
		}

		return null;
	}

}
