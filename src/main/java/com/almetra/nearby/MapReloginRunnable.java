/*
 * Clears the stored user session, then asks the map activity to check again whether login is
 * needed.
 */
package com.almetra.nearby;

import com.almetra.storage.UserPrefs;

class MapReloginRunnable implements Runnable {
	
	final NearbyMapActivity owner;
	
	MapReloginRunnable (NearbyMapActivity knownOwner) {
		owner = knownOwner;
	}
	
	@Override
	public void run()
	{
		UserPrefs.clearUserSession();
		owner.checkLoginRequired(false);
	}
}
