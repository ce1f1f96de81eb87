/*
 * On a menu list click, posts a MainTabItemSelectTask carrying the clicked position to the UI
 * thread instead of selecting the tab at once.
 */
package com.android.tu;

import android.view.View;
import android.widget.AdapterView;

class MainTabItemClickListener implements AdapterView.OnItemClickListener {

	final MainTabActivity activity;

	MainTabItemClickListener(MainTabActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.runOnUiThread(new MainTabItemSelectTask(this, position));
	}

}
