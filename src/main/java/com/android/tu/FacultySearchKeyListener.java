/*
 * Runs a faculty search when Enter goes down in the search field. It puts the trimmed phrase into
 * an Intent with the categories and search flags set to true. It then places a new
 * FacultyListFragment for that Intent in the list frame and hides the keyboard.
 */
package com.android.tu;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.android.tu.listview.FacultyListFragment;
import com.aldano.startup.R;

class FacultySearchKeyListener implements View.OnKeyListener {

	final FacultyActivity activity;

	FacultySearchKeyListener(FacultyActivity parent) {
		this.activity = parent;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

			// This listener sets ready to true after every search, so once one search has run,
			// this branch runs on each later Enter.
			if (this.activity.ready) {
				// clear search page
				this.activity.g().c();
			}

			// Get search phrase
			String searchPhrase = this.activity.searchInput.getText().toString().trim();

			Intent data = new Intent();
			data.putExtra("iscategories", true);
			data.putExtra("issearch", true);
			data.putExtra("search", searchPhrase);
			this.activity.listView = new FacultyListFragment(this.activity.newsData, this.activity.getActivityContext(), data, "tu_faculty");
			this.activity.fragmentManager.a()
					.b(R.id.frame_listview_fragment, this.activity.listView)
					.a((String) null)
					.a();

			this.activity.ready = true;
			this.activity.hideKeyboard();
			return true;
		}
		// Key-up events and keys other than Enter return false, so the field still handles normal
		// typing.
		return false;
	}


}
