/*
 * Callback the hosting activity implements to learn, by list position, which interest row was
 * tapped.
 */
package com.android.tu.adapters;

public interface InterestListener {
	public void onInterestSelected(int position);
}
