/*
 * Puts the grid fragment in its loading state. The background step returns at once, and then on
 * the main thread the progress bar shows while the no-item layout and the grid hide.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

class GridProgressTask extends AsyncTask<Void, Void, Void> {
    final GridViewFragment fragment;

    GridProgressTask(GridViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected Void doInBackgroundImpl(Void... v) {
        return null;
    }

    protected void onPostExecuteImpl(Void result) {
        super.onPostExecute(result);
        Log.i("GridViewFragment", "showListView");
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.noItemLayout.setVisibility(View.GONE);
        fragment.gridView.setVisibility(View.GONE);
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
