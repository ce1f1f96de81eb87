/*
 * The empty background step makes onPostExecute run on the UI thread, where it hides the progress
 * bar and no-item layout and shows the list. HighlightFragment runs it from showLoading.
 */
package com.almetra.highlight;

import android.os.AsyncTask;
import android.view.View;

/**
 * Shows the item list on the UI thread.
 */
class ItemsLoadTask extends AsyncTask<Void, Void, Void> {

    final HighlightFragment fragment;

    ItemsLoadTask(HighlightFragment frm) {
        fragment = frm;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        fragment.progressBar.setVisibility(View.GONE);
        fragment.noItemLayout.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
    }

}
