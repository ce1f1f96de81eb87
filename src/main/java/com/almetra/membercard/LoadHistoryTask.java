/*
 * Runnable that shows a progress dialog with the app name and a waiting text on its activity, then
 * starts the activity's history request.
 */
package com.almetra.membercard;

import app.resources.StringIds;

class LoadHistoryTask implements Runnable {
    final MemberCardHistoryActivity activity;

    LoadHistoryTask(MemberCardHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgress(
                activity.getResources().getString(StringIds.app_name),
                activity.getResources().getString(StringIds.default_listview_item_waiting_text));
        activity.requestHistory();
    }
}
