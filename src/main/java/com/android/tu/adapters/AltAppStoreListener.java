/*
 * Callback contract for row actions (bookmark, Facebook share, Twitter share and info), each given
 * the tapped row's position and list item.
 */
package com.android.tu.adapters;

import com.almetra.listview.ListviewObject;

public interface AltAppStoreListener {
	public abstract void onBookmark(int position, ListviewObject objet);
	public abstract void onFacebookShare(int position, ListviewObject object);
	public abstract void onTwitterShare(int position, ListviewObject object);
	public abstract void onInfo(int position, ListviewObject object);
}
