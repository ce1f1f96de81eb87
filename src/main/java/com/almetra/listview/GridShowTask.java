/*
 * Reveals the grid fragment's items. The background step returns at once, and then on the main
 * thread the progress bar and no-item layout hide while the grid shows.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

class GridShowTask extends AsyncTask<Void, Void, Void> {
    final GridViewFragment fragment;
    GridShowTask(GridViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected Void doInBackgroundImpl(Void... v) {
        return null;
    }

    protected void onPostExecuteImpl(Void result) {
        super.onPostExecute(result);
        Log.i("GridViewFragment", "showListView");
        fragment.progressBar.setVisibility(View.GONE);
        fragment.noItemLayout.setVisibility(View.GONE);
        fragment.gridView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return doInBackgroundImpl(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onPostExecuteImpl(result);
    }
}
