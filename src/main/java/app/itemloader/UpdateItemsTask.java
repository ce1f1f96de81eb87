/*
 * Marks stored items as out of date. Each id in "updates" → "update_id_list" that has a row with
 * update_status 0 is set to 1 in one update, so filterAlreadyLoaded no longer reports it and the
 * next loadItems fetches it again. Runs on its own thread started by
 * ItemLoaderManager.markItemsUpdated; errors are logged and dropped.
 */
package app.itemloader;

import android.content.ContentValues;
import android.util.Log;

import java.util.List;

import org.json.JSONObject;

import Utilities.JsonUtils;
import com.obdavel.schema.AnalyticsSdk;
import com.almetra.storage.AldanoApp;

final class UpdateItemsTask implements Runnable {
    final JSONObject json;

    UpdateItemsTask(JSONObject json) {
        this.json = json;
    }

    @Override
    public void run() {
        try {

            List<Object> itemIdList = ItemLoaderManager.toList(JsonUtils.optJsonArray("update_id_list",
                    JsonUtils.optJsonObject("updates", json)));
            if (itemIdList != null && itemIdList.size() != 0) {
                String whereClause = "";
                for (Object o : itemIdList) {
                    String itemId = AnalyticsSdk.escape(o.toString());
                    // Only ids that are currently up to date join the list: for ids 3 and 4 with
                    // only 3 stored at status 0, the update uses "item_id IN ('3')". If no id
                    // qualifies, no update runs.
                    if (AldanoApp.getAnalyticsSdk().count("item",
                            String.format("item_id = '%s' AND update_status = 0", itemId)) != 0) {
                        if (whereClause.trim().length() > 0) {
                            whereClause = whereClause.trim() + ",";
                        }
                        whereClause = whereClause + "'" + itemId + "'";
                    }
                }
                if (whereClause != null && whereClause.length() > 0) {

                    whereClause = String.format("item_id IN (%s)", whereClause);
                    ContentValues values = new ContentValues();
                    values.put("update_status", 1);
                    AldanoApp.getAnalyticsSdk().update("item", values, whereClause);
                    Log.d("doUpdateTableItemList", "update_status : 1 item_id : " + whereClause);
                }
            }
        } catch (Exception ex) {
            Log.e("doUpdateTableItemList", "error" + ex.getMessage());
        }
    }
}
