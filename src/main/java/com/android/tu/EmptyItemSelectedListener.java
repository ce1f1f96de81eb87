/*
 * Selection listener whose two callbacks are both empty, so picking or clearing an item in a
 * spinner that uses it triggers no action.
 */
package com.android.tu;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final EditProfileActivity activity;

	EmptyItemSelectedListener(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
