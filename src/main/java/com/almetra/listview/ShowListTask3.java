/*
 * Reveals the wallet list. The background step returns at once, and then on the main thread the
 * progress bar and no-item layout hide while the list shows.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowListTask3 extends AsyncTask<Void, Void, Void> {
    final WalletListViewFragment activity;
    ShowListTask3(WalletListViewFragment pg) {
        super();
        activity = pg;
    }

    protected Void doInBackgroundImpl(Void... v) {
        return null;
    }

    protected void onPostExecuteImpl(Void result) {
        super.onPostExecute(result);
        activity.progressBar.setVisibility(View.GONE);
        activity.noItemLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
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
