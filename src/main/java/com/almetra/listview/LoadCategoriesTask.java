/*
 * Rebuilds the category popup's list off the main thread and then updates its views. The
 * background step queries stored filter entries for the page's applayout id. It reads the "result"
 * array from the first entry and turns each element into a FilterObject, marked selected according
 * to the activity's selectedCategories. The post-execute step closes the progress dialog, shows
 * the list or the no-result text, and clears loadingEnabled.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.almetra.objects.FilterObject;
import com.almetra.storage.AldanoApp;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import Utilities.JsonUtils;

class LoadCategoriesTask extends AsyncTask<Boolean, Void, Void> {
    final CategoryPopupActivity activity;
    LoadCategoriesTask(CategoryPopupActivity pg) {
        super();
        activity = pg;
    }
    protected Void loadFilterList(Boolean... onStart) {
        if (!isCancelled()) {
            try {
                // The id is quoted into the condition text; for example, id 42 gives applayout_id
                // = '42'.
                String condition = String.format("applayout_id = '%s'", activity.getPageSettings().applayoutId);

                List<Dictionary<String, Object>> entries = AldanoApp.getAnalyticsSdk().query("filterApp", condition, null);
                // Only the first returned entry is read. Any failure in this block, such as no
                // entries or bad JSON, is logged and leaves categories as they were.
                JSONObject o = new JSONObject(entries.get(0).toString());
                JSONArray jsonArray = JsonUtils.optJsonArray("result", o);

                // The whole entries text is compared, so identical stored data skips the rebuild
                // and keeps the user's current toggles.
                if (!activity.lastResponse.equals(entries.toString())) {
                    activity.lastResponse = entries.toString();
                    // A new list is assigned instead of clearing the old one. The adapter reads
                    // activity.categories on every call, so it picks up the new list.
                    activity.categories = new ArrayList<FilterObject>(jsonArray != null ? jsonArray.length() : 0);

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            FilterObject f = new FilterObject();
                            JSONObject jo = jsonArray.getJSONObject(i);
                            f.setId(JsonUtils.optString("id", jo));
                            f.setName(JsonUtils.optString("name", jo));
                            // with no previous selection every category starts selected
                            if (activity.selectedCategories.size() == 0) {
                                f.setSelected("true");
                            } else if (activity.selectedCategories.contains(f.getId())) {
                                f.setSelected("true");
                            } else {
                                f.setSelected("false");
                            }

                            activity.categories.add(f);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ListviewActivity", "error on create cateObj : " + e.getMessage());
            }

        }
        return null;
    }

    protected void updateCategoryUi(Void result) {
        // A cancelled task leaves the views and loadingEnabled untouched.
        if (!isCancelled()) {

            activity.dismissProgress();
            if (activity.categories.size() > 0) {
                activity.listView.setVisibility(View.VISIBLE);
                activity.noResultText.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.listView.setVisibility(View.GONE);
                activity.noResultText.setVisibility(View.VISIBLE);
            }

            activity.loadingEnabled = false;
        }
    }

    @Override
    protected Void doInBackground(Boolean... booleans) {
        return loadFilterList(booleans);
    }

    @Override
    protected void onPostExecute(Void result) {
        updateCategoryUi(result);
    }
}
