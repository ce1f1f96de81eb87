package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

/**
 * Raw AsyncTask with no background work. On completion it shows the progress bar and hides the
 * empty and list views. All three views must already be looked up.
 */
class ShowProgressTask extends AsyncTask {
    final NotificationListViewFragment fragment;

    ShowProgressTask(NotificationListViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected Void doInBackgroundVoid(Void... params) {
        return null;
    }

    protected void onPostExecuteShowProgress(Void result) {
        super.onPostExecute(result);
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.noItemLayout.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doInBackgroundVoid((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPostExecuteShowProgress((Void) result);
    }
}
