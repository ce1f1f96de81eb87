/*
 * Appends the display text of each entry in member_card_reward_history_list to the activity's
 * historyItems, then sets a new MemberHistoryAdapter over that list on the activity's list view.
 */
package com.almetra.membercard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.almetra.adapter.MemberHistoryAdapter;
import Utilities.JsonUtils;

class ShowRewardHistoryTask implements Runnable {
    final MemberCardHistoryActivity activity;
    final JSONObject result;

    ShowRewardHistoryTask(MemberCardHistoryActivity activity, JSONObject result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            JSONArray rewardHistory = JsonUtils.optJsonArray("member_card_reward_history_list", result);
            // Entries are appended in reply order. If an entry lacks display, the loop stops and
            // no adapter is set, but the entries already added stay in historyItems.
            for (int i = 0; i < rewardHistory.length(); i++) {
                activity.historyItems.add(rewardHistory.getJSONObject(i).getString("display"));
            }
            MemberHistoryAdapter adapter = new MemberHistoryAdapter(activity.getActivityContext(), activity.themeIntent, activity.historyItems);
            activity.listView.setAdapter(adapter);
        } catch (JSONException ignored) {
        }
    }
}
