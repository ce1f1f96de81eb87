/*
 * Switches a HighlightFragment to its empty state. The background step does nothing, so
 * onPostExecute runs on the UI thread, where it hides the progress bar and list and shows the
 * no-item layout. The fragment's views must already have been looked up.
 */
package com.almetra.highlight;

import android.os.AsyncTask;
import android.view.View;

class EmptyStateTask extends AsyncTask<Void, Void, Void> {
    
    final HighlightFragment fragment;

    EmptyStateTask(HighlightFragment frm) {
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
        fragment.noItemLayout.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.GONE);

    }

}
