/*
 * Refreshes the branch list's adapter on the UI thread. doInBackground does nothing, so the task
 * only delays the work in onPostExecute. The first run creates a BrandBranchAdapter and attaches
 * it to listView, and later runs pass the same lists to updateData and redraw.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.util.Log;
import com.almetra.listview.adapter.BrandBranchAdapter;

class BranchUpdateTask extends AsyncTask<Void, Void, Void> {
	final BranchListViewFragment fragment;
	BranchUpdateTask(BranchListViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if(!isCancelled()){
			if (fragment.adapter == null) {
				fragment.adapter = new BrandBranchAdapter(fragment.context, fragment.listOrdering, fragment.itemObjects, fragment.launchIntent, fragment.page);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				Log.d("BranchListViewFragment", "doUpdateItemListAndObjectDict : " + fragment.listOrdering.toString());
				fragment.adapter.updateData(fragment.listOrdering, fragment.itemObjects);
				fragment.adapter.notifyDataSetChanged();
			}
			// needReload stays true while itemObjects is empty, so an empty result doesn't clear
			// it.
			if(fragment.itemObjects.size() > 0) {
				fragment.needReload = false;
			}
		}
	}
}
