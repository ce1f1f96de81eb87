package com.almetra.listview;

import android.os.AsyncTask;

/**
 * On completion it hides the progress bar and the empty view, then shows the list (0 is
 * View.VISIBLE, 8 is View.GONE). All three views must already be looked up.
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
        fragment.progressBar.setVisibility(8);
        fragment.noItemLayout.setVisibility(8);
        fragment.listView.setVisibility(0);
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
