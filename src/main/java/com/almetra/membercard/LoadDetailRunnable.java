/*
 * Starts the add-card page's item load on a worker thread: shows the loading dialog, pauses
 * briefly, then hands the single-id list to ItemLoaderManager with the activity as the receiver of
 * results.
 */
package com.almetra.membercard;

import app.itemloader.ItemLoaderManager;
import app.resources.StringIds;

class LoadDetailRunnable implements Runnable {
    final MemberAddActivity activity;
    LoadDetailRunnable(final MemberAddActivity activity) { this.activity = activity; }
    public void run() {
        activity.showProgress(activity.getResources().getString(StringIds.app_name),
                activity.getResources().getString(StringIds.default_listview_item_loading_text));
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {}
        ItemLoaderManager.loadItems(activity.itemIds, true, activity);
    }
}
