/*
 * An AsyncTask whose background step does nothing. Its only job is to call
 * owner.displayListviewAdapter on the main thread afterwards, and it skips that call if the task
 * was cancelled first.
 */
package com.almetra.nearby;

import android.os.AsyncTask;

public class ReloadTask extends AsyncTask<Void, Void, Void> {

	final PopupListviewFragment owner;
	
	protected ReloadTask (PopupListviewFragment knownOwner) {
		super ();
		owner = knownOwner;
	}
	
	protected Void doInBackgroundWork (Void... params)
	{
		return null;
	}
	
	protected void notifyReloadFinished (Void result)
	{
		if(!this.isCancelled()){
			owner.displayListviewAdapter ();
		}
	}
	
	@Override
	protected Void doInBackground (Void... params) {
		return this.doInBackgroundWork (params);
	}

	@Override
	protected void onPostExecute (Void result) {
		this.notifyReloadFinished (result);
	}
}
