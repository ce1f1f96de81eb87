/*
 * Pushes the notification fragment's listOrdering and itemsById into its DefaultAdapter on the UI
 * thread. The first run builds the adapter and attaches it to listView, and later runs call
 * updateData. needReload is cleared once any item exists, and nothing happens if the task was
 * canceled.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.util.Log;
import com.almetra.listview.adapter.DefaultAdapter;

public class UpdateAdapterTask extends AsyncTask<Void, Void, Void> {
	final NotificationListViewFragment listFragment;
	protected UpdateAdapterTask(NotificationListViewFragment fragment) {
		super();
		this.listFragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if(!isCancelled()) {
			if (listFragment.adapter == null) {
				listFragment.adapter = new DefaultAdapter(listFragment.context, listFragment.listOrdering, listFragment.itemsById, listFragment.extraIntent, listFragment.pageInfo);
				listFragment.listView.setAdapter(listFragment.adapter);
			} else {
				Log.d("onPostExecute", listFragment.pageInfo.pageId + " displayListviewAdapter : " + listFragment.listOrdering.toString());
				listFragment.adapter.updateData(listFragment.listOrdering, listFragment.itemsById);
				// While the fragment is hidden, the adapter already holds the new lists, but the
				// rows are not redrawn because notifyDataSetChanged is skipped.
				if(listFragment.fragmentVisible){
					listFragment.adapter.notifyDataSetChanged();
				}
			}
			if(listFragment.itemsById.size() > 0) {
				listFragment.needReload = false;
			}
		}
	}
}
