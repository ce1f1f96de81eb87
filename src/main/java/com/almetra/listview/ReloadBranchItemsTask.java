/*
 * Calls loadItems on a worker thread, so implementations must not touch views. It calls
 * loadItems(true) and then loadItems(false) when needReload is set, and only loadItems(false)
 * otherwise. On the UI thread it then shows the error if noItemResult is set, and calls updateList
 * once ids and items both exist.
 */
package com.almetra.listview;

import android.os.AsyncTask;

public class ReloadBranchItemsTask extends AsyncTask<Void, Void, Void> {
	final BaseListviewFragment fragment;
	protected ReloadBranchItemsTask(BaseListviewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (fragment.needReload) {
			fragment.loadItems(true);
			fragment.loadItems(false);
		}else{
			fragment.loadItems(false);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if(fragment.noItemResult){
			fragment.showError();
		}
		if (fragment.listOrdering.size() > 0 && fragment.itemsObjectDict.size() > 0) {
			fragment.updateList();
		} 
	}
}
