/*
 * Shows a short toast asking the user to verify their login before marking items as read. The
 * empty doInBackground means the toast is posted from onPostExecute on the UI thread.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.widget.Toast;

class MarkReadWarningTask extends AsyncTask<Void, Void, Void> {
	final NotificationListViewFragment listFragment;
	MarkReadWarningTask(NotificationListViewFragment fragment) {
		super();
		this.listFragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Toast.makeText(listFragment.i(), "Please verify log in to mark as read.", Toast.LENGTH_SHORT).show();
		super.onPostExecute(result);
	}
}
