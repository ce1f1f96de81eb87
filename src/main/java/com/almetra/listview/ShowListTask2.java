package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

/**
 * On completion it hides the progress bar and the empty view, then shows the list.
 * All three views must already be looked up.
 */
class ShowListTask2 extends AsyncTask {
    final NotificationListViewFragment fragment;

    ShowListTask2(NotificationListViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected Void doInBackgroundVoid(Void... params) {
        return null;
    }

    protected void onPostExecuteShowList(Void result) {
        super.onPostExecute(result);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.noItemLayout.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doInBackgroundVoid((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPostExecuteShowList((Void) result);
    }
}
