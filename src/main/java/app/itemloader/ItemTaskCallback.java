/*
 * Loads one batch of items off the main thread. doInBackground drops blank ids, fetches the ids
 * without an up-to-date row through ItemLoaderManager, then reads the rows of all kept ids from
 * table item. onPostExecute then reports on the main thread either the error with the full id list
 * or the rows.
 */
package app.itemloader;

import android.os.AsyncTask;

import com.almetra.storage.AldanoApp;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;

/**
 * One ItemTaskManager task: fetches the ids that are not stored up to date from the item endpoint,
 * then hands the stored rows of all ids to the callback. Cancelling it drops the answer.
 */
public class ItemTaskCallback extends AsyncTask<Void, Void, List<Dictionary<String, Object>>> {
    final String pageId;
    final List<String> itemIds;
    final ListItemCallback callback;
    Exception error = null;

    ItemTaskCallback(String pageId, List<String> itemIds, ListItemCallback callback) {
        this.pageId = pageId;
        // The list is copied so that later changes to the caller's list do not reach the ids this
        // task reads.
        this.itemIds = new ArrayList<String>(itemIds);
        this.callback = callback;
    }

    @Override
    protected List<Dictionary<String, Object>> doInBackground(Void... params) {
        List<String> missing = new ArrayList<String>();
        List<String> ids = new ArrayList<String>();
        for (String itemId : itemIds) {
            if (itemId.trim().length() == 0) {
                continue;
            }
            // An id counts as stored only if it has a row with update_status 0; every other id is
            // fetched.
            if (AldanoApp.getAnalyticsSdk().count("item", "item_id = ? AND update_status = 0", itemId) == 0) {
                missing.add(itemId);
            }
            ids.add(itemId);
        }
        try {
            if (missing.size() > 0) {
                ItemLoaderManager.loadFromApi(missing);
            }
        } catch (Exception e) {
            error = e;
            return null;
        }
        // With only blank ids, such as [" "], no query runs and the callback receives an empty
        // list.
        if (ids.isEmpty()) {
            return null;
        }
        return AldanoApp.getAnalyticsSdk().query("item", "item_id IN (" + String.join(",", java.util.Collections.nCopies(ids.size(), "?")) + ")",
                null, ids.toArray(new String[0]));
    }

    @Override
    protected void onPostExecute(List<Dictionary<String, Object>> rows) {
        if (isCancelled()) {
            return;
        }
        if (error != null) {
            callback.onItemTaskFail(itemIds, error);
        } else {
            callback.onItemsLoaded(rows == null ? new ArrayList<Dictionary<String, Object>>() : rows);
        }
    }
}
