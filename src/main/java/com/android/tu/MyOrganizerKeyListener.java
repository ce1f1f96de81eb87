/*
 * Runs an organizer search when Enter goes down in the search field. It stores on the activity a
 * new Intent carrying the organizer flag and the trimmed text. It then shows a FacultyListFragment
 * for that Intent in the list frame, sets loading and hides the keyboard.
 */
package com.android.tu;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.android.tu.listview.FacultyListFragment;
import com.aldano.startup.R;

class MyOrganizerKeyListener implements View.OnKeyListener {

	final MyOrganizerActivity activity;

	MyOrganizerKeyListener(MyOrganizerActivity parent) {
		this.activity = parent;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
			// The listener sets loading to true after each search, so this branch runs on every
			// Enter after the first search here.
			if (activity.loading) {
				// clear search page
				activity.g().c();
			}

			String searchKey = activity.searchField.getText().toString().trim();

			// Because the Intent lives on the activity, each search replaces the previous one.
			activity.intent = new Intent();
			activity.intent.putExtra("isorganizer", true);
			activity.intent.putExtra("search", searchKey);
			activity.listFragment = new FacultyListFragment(activity.favorites, activity.getActivityContext(), activity.intent, "tu_myorganizer");
			activity.fragmentManager.a()
					.b(R.id.frame_listview_fragment, activity.listFragment)
					.a((String) null)
					.a();

			// toggle flag
			activity.loading = true;
			activity.hideKeyboard();
			return true;
		}

		return false;
	}

}
