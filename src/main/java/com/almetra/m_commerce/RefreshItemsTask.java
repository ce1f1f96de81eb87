/*
 * Moves the parsed items into the list after parsing: the background step does nothing, and when
 * it completes, unless cancelled, updateItemList runs on the UI thread.
 */
package com.almetra.m_commerce;

import android.os.AsyncTask;

public class RefreshItemsTask extends AsyncTask<Void, Void, Void> {
    final OrderDetailActivity activity;
    protected RefreshItemsTask(OrderDetailActivity activity){
        this.activity = activity;
    }
    protected Void loadItemsInBackground(Void... a)
    {
        return null;
    }
    protected void onItemsLoaded(Void a)
    {
        if(!isCancelled()){
            activity.updateItemList();
        }
    }
    @Override
    protected Void doInBackground(Void... a)
    {
        return loadItemsInBackground(a);
    }
    @Override
    protected void onPostExecute(Void a)
    {
        onItemsLoaded(a);
    }
}
