/*
 * Runs on the worker thread started by MemberRewardListActivity.onCreate: shows a waiting dialog,
 * restores the cached list through loadItems(true), then sends the reward list request.
 */
package com.almetra.membercard;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.resources.StringIds;

class LoadListRunnable implements Runnable {
    final MemberRewardListActivity activity;
    LoadListRunnable(final MemberRewardListActivity activity){ this.activity = activity; }
    public void run() {
        try{
            activity.showProgress(activity.getResources().getString(StringIds.app_name),
                    activity.getResources().getString(StringIds.default_listview_item_waiting_text));
            Thread.sleep(50);
            activity.loadItems(true);
            activity.requestRewardList();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(activity.getActivityContext(),
                            "ListviewActivity error onCreate function",
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
