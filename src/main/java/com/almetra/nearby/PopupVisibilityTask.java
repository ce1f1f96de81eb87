/*
 * AsyncTask with no background work, used so that onPostExecute on the UI thread switches the
 * popup to its loading state: the progress view is shown and the empty view and list are hidden.
 */
package com.almetra.nearby;

import android.os.AsyncTask;
import android.view.View;

class PopupVisibilityTask extends AsyncTask<Void, Void, Void> {
  final PopupListviewFragment owner;

  PopupVisibilityTask(PopupListviewFragment owner) {
    this.owner = owner;
  }

  @Override
  protected Void doInBackground(Void... params) {
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    super.onPostExecute(result);
    owner.progressView.setVisibility(View.VISIBLE);

    owner.emptyView.setVisibility(View.GONE);
    owner.listView.setVisibility(View.GONE);
  }
}
