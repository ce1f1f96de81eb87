/*
 * The empty background step makes onPostExecute run on the UI thread, where it shows the progress
 * bar and hides the no-item layout and list. HighlightFragment runs it from clearState.
 */
package com.almetra.highlight;

import android.os.AsyncTask;
import android.view.View;

/**
 * Shows the loading state on the UI thread.
 */
class LoadingStateTask extends AsyncTask<Void, Void, Void> {

    final HighlightFragment fragment;

    LoadingStateTask(HighlightFragment frm) {
        fragment = frm;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.noItemLayout.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.GONE);

    }

}
