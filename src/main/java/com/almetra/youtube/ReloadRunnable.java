/*
 * Clears the stored user session, then calls checkLoginRequired(false) on the YouTube activity; it
 * is posted when the server answers with error code 2012 or 2013.
 */
package com.almetra.youtube;

import com.almetra.storage.UserPrefs;

class ReloadRunnable implements Runnable {
	final YoutubeActivity owner;

	ReloadRunnable(YoutubeActivity owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		UserPrefs.clearUserSession();
		owner.checkLoginRequired(false);
	}

}
