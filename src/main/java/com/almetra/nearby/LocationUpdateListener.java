/*
 * Stores each new location fix on the map activity and at once requests the nearby list for it.
 */
package com.almetra.nearby;

import android.location.Location;

class LocationUpdateListener extends Utilities.LocationCallback {
	
	final NearbyMapActivity owner;
	
	LocationUpdateListener (NearbyMapActivity knownOwner) {
		super ();
		owner = knownOwner;
	}
	
	@Override
	public void onLocationResult (Location l)
	{
		owner.lastLocation = l;
		owner.requestNearbyList ();
	}
	
}
