/*
 * Puts the wallet list in its loading state. The background step returns at once, and then on the
 * main thread the progress bar shows while the no-item layout and the list hide.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

class ProgressTask extends AsyncTask<Void, Void, Void> {
    final WalletListViewFragment activity;
    ProgressTask(WalletListViewFragment pg) {
        super();
        activity = pg;
    }

    protected Void doInBackgroundImpl(Void... v) {
        return null;
    }

    protected void onPostExecuteImpl(Void result) {
        super.onPostExecute(result);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.noItemLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.GONE);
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
