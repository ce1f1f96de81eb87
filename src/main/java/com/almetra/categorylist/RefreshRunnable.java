/*
 * Clears the stored user session, then reloads the owner activity's content through its load
 * method.
 */
package com.almetra.categorylist;

import com.almetra.storage.UserPrefs;

class RefreshRunnable implements Runnable {
	final CategoryPagerActivity owner;

	RefreshRunnable(CategoryPagerActivity owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		UserPrefs.clearUserSession();
		owner.load();
	}
}
