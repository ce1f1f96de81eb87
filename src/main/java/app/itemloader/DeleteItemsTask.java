/*
 * Deletes stored items whose ids the server lists under "updates" → "delete_id_list", using one
 * SQL IN clause. It runs on its own thread started by ItemLoaderManager.deleteItems, and any error
 * is logged and dropped.
 */
package app.itemloader;

import android.util.Log;

import java.util.List;

import org.json.JSONObject;

import Utilities.JsonUtils;
import com.obdavel.schema.AnalyticsSdk;
import com.almetra.storage.AldanoApp;

final class DeleteItemsTask implements Runnable {
    final JSONObject json;

    DeleteItemsTask(JSONObject json) {
        this.json = json;
    }

    @Override
    public void run() {
        try {
            List<Object> itemIdList = ItemLoaderManager.toList(JsonUtils.optJsonArray("delete_id_list",
                    JsonUtils.optJsonObject("updates", json)));
            if (itemIdList != null && itemIdList.size() != 0) {
                String whereClause = "";
                for (Object o : itemIdList) {
                    // Ids are joined with commas, each escaped and single-quoted: ids 5 and "a"
                    // give "item_id IN ('5','a')". An empty list deletes nothing.
                    if (whereClause.trim().length() > 0) {
                        whereClause = whereClause.trim() + ",";
                    }
                    whereClause = whereClause + "'" + AnalyticsSdk.escape(o.toString()) + "'";

                }

                whereClause = String.format("item_id IN (%s)", whereClause);
                AldanoApp.getAnalyticsSdk().delete("item", whereClause);
            }
        } catch (Exception ex) {
            Log.e("doUpdateTableItemList", "error" + ex.getMessage());
        }
    }
}
