/*
 * Runs an item refresh off the main thread: doInBackground filters the requested ids through
 * ItemLoaderManager.filterUpdatedItems, then either queues what remains with the force flag and
 * starts the load thread with the callback, or, when nothing remains, only runs checkUpdates. A
 * task cancelled before the work starts skips it, and onCancelled drops the list and callback
 * references.
 */
package app.itemloader;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;
import java.util.Stack;

class ItemLoadTask2 extends AsyncTask<Void,Void,Void> {


    private List<String> items = new Stack<String>();
    private boolean force = false;

    public ItemLoadTask2(List<String> items, boolean force, ItemLoadCallback callback) {
        this.items = items;
        this.force = force;
        this.callback = callback;
    }


    @Override
    protected void onPostExecute(Void result) {
        Log.d("AsyncTask", "doComponentInBackground : onPostExecute()");
    }


    @Override
    protected void onCancelled(){
        // AsyncTask calls this on the UI thread after doInBackground has returned, in place of
        // onPostExecute, so nulling the fields here cannot race the background work.
        super.onCancelled();
        items = null;
        callback = null;

        Log.d("AsyncTask", "doComponentInBackground : cancelled()");
    }

    /**
     * Its null initializer runs before the constructor body even though it is declared lower, so
     * the constructor's assignment is the value doInBackground sees.
     */
    private ItemLoadCallback callback = null;

    @Override
    protected Void doInBackground(Void... params) {

        // Checked once at the start; a cancel that arrives after this point does not stop the
        // calls below.
        if(!isCancelled()) {

            // The filtered list replaces the field, and its size decides between loading and a
            // plain update check.
            this.items = ItemLoaderManager.filterUpdatedItems(this.items, callback);

            if(this.items.size() > 0) {
                ItemLoaderManager.updatePendingList(this.items, this.force);
                ItemLoaderManager.startLoadThread(callback);
            }else {
                Log.d("AldanoItemLoaderManager", "Just Check update item");
                ItemLoaderManager.checkUpdates();
            }
        }

        return null;
    }
}
