/*
 * Callback contract that the activity hosting TuAppStoreAdapter must implement to receive a row's
 * bookmark, share and info taps.
 */
package com.android.tu.adapters;

import com.almetra.listview.ListviewObject;

public interface TuAppStoreListener {
	public abstract void onBookmark(int position, ListviewObject objet);
	public abstract void onFacebookShare(int position, ListviewObject object);
	public abstract void onTwitterShare(int position, ListviewObject object);
	public abstract void onInfo(int position, ListviewObject object);
}
