package com.almetra.nearby;

import com.almetra.storage.UserPrefs;

/**
 * Clears the user session before the login check, so that check sees no session.
 */
class HideLoadingRunnable implements Runnable {
	
	final NearbyMapActivity owner;
	
	HideLoadingRunnable (NearbyMapActivity knownOwner) {
		owner = knownOwner;
	}
	
	@Override
	public void run()
	{
		UserPrefs.clearUserSession();
		owner.checkLoginRequired(false);
	}
}
