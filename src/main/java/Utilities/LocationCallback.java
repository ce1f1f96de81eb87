/*
 * Receives a location result through the onLocationResult method that subclasses implement.
 */
package Utilities;

import android.location.Location;

public abstract class LocationCallback {
	public abstract void onLocationResult(Location location);
}
