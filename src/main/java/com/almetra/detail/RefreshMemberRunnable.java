/*
 * Clears the stored user session, then calls checkLoginRequired with true on the detail screen, so
 * the login check sees the cleared session.
 */
package com.almetra.detail;

import com.almetra.storage.UserPrefs;

class RefreshMemberRunnable implements Runnable{

	final DetailActivity fragment;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	RefreshMemberRunnable (DetailActivity fragment){
		this.fragment = fragment;
	}

	// ===========================================================
	// methods from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void run() {
		UserPrefs.clearUserSession();
		fragment.checkLoginRequired(true);
	}

}
