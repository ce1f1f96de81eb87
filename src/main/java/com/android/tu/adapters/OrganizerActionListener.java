/*
 * Callbacks fired by the adapter's four row buttons, each given the row position and its bound
 * item.
 */
package com.android.tu.adapters;

import com.almetra.listview.ListviewObject;

public interface OrganizerActionListener {
	
	public void onBookmarkClick(int position, ListviewObject item);
	public void onFacebookClick(int position, ListviewObject item);
	public void onTwitterClick(int position, ListviewObject item);
	public void onInfoClick(int position, ListviewObject item);
	
}
