/*
 * Runs after the status reply and chooses where the user goes. It hides progress, then looks at
 * the first element of results. When that element's membercard_list is non-empty, it opens this
 * page's detail page with need_replace set. Otherwise it shows the adding page's title as a
 * message and opens the adding page. In both cases the first result's id and type are passed
 * along, and a missing key ends in a fixed error message.
 */
package com.almetra.membercard;

import android.content.Intent;

import com.almetra.storage.AldanoApp;

import org.json.JSONException;
import org.json.JSONObject;

class OpenMemberCardTask implements Runnable {
    final MemberCardCheckActivity activity;
    final JSONObject result;

    OpenMemberCardTask(MemberCardCheckActivity activity, JSONObject result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.dismissProgress();
        try {
            // Example: results [{id, type, membercard_list: []}] has list length 0, so the else
            // branch opens addingPageId with is_detail_page false.
            if (result.getJSONArray("results").getJSONObject(0).getJSONArray("membercard_list").length() > 0) {
                Intent newIntent = new Intent();
                newIntent.putExtra("parent_navbar_bg", activity.getTopBarBgUrl());
                newIntent.putExtra("need_replace", true);
                newIntent.putExtra("is_detail_page", true);
                newIntent.putExtra("detail_page_item_id", result.getJSONArray("results").getJSONObject(0).getString("id"));
                newIntent.putExtra("detail_page_type_id", result.getJSONArray("results").getJSONObject(0).getString("type"));
                activity.startDetailPage(activity.getPageSettings().pageId, newIntent);
            } else {
                activity.showMessage(AldanoApp.getPageComponent(activity.getPageSettings().properties.myPageConfig.addingPageId).properties.myPageConfig.pageTitleName);
                Intent newIntent = new Intent();
                newIntent.putExtra("parent_navbar_bg", activity.getTopBarBgUrl());
                newIntent.putExtra("is_detail_page", false);
                newIntent.putExtra("detail_page_item_id", result.getJSONArray("results").getJSONObject(0).getString("id"));
                newIntent.putExtra("detail_page_type_id", result.getJSONArray("results").getJSONObject(0).getString("type"));
                activity.startDetailPage(activity.getPageSettings().properties.myPageConfig.addingPageId, newIntent);
            }
        } catch (JSONException e) {
            activity.showMessage("Unable to open the member card.");
        }
    }
}
