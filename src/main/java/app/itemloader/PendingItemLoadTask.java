/*
 * Runs one fetch of up to seven pending ids on a thread started by
 * ItemLoaderManager.startPendingLoad and tells each callback registered for each id. After a
 * successful fetch each id leaves the pending list and the callback map, and the next pass starts
 * while ids remain. On failure the ids stay pending with their callbacks, each callback of the
 * front seven gets onItemFailed, and startPendingLoad runs the same ids again.
 */
package app.itemloader;

import android.util.Log;

import java.util.List;
import java.util.Stack;

final class PendingItemLoadTask implements Runnable {
    @Override
    public void run() {
        // first, load pending items from the api. A copy: only the ids loaded here leave the
        // pending list; ids that other threads add meanwhile stay for the next pass.
        List<String> itemIds = new Stack<String>();
        itemIds.addAll(ItemLoaderManager.peekPendingIds());

        try {
            if (itemIds.size() > 0) {
                Log.d("AldanoItemLoaderManager", "Load api item : " + itemIds.toString());
                ItemLoaderManager.loadFromApi(itemIds);
                // Must be false before the startPendingLoad call below, which starts nothing while
                // it is set.
                ItemLoaderManager.loading = false;

                while (itemIds.size() > 0) {

                    String itemId = itemIds.get(0);
                    itemIds.remove(0);
                    ItemLoaderManager.pendingItemIds.remove(itemId);
                    Stack<ItemLoadCallback> ids = ItemLoaderManager.callbacksByItemId.get(itemId);
                    if (ids != null) {
                        for (ItemLoadCallback callback : ids) {
                            // A stored id that Long.parseLong rejects throws here, after the fetch
                            // has been saved, and sends the task down the failure path.
                            callback.onItemLoaded(Long.parseLong(itemId));
                            ItemLoaderManager.callbacksByItemId.remove(itemId);
                            ItemLoaderManager.pendingItemIds.remove(itemId);
                            Log.d("callback", "onAldanoDetailSuccess : startComponentItemListDownload item : " + itemId);
                        }
                    }
                }

                ItemLoaderManager.startPendingLoad();
            } else {
                // Ids cancelled before this thread ran leave nothing to load.
                ItemLoaderManager.loading = false;
            }
        } catch (Exception ex) {
            ItemLoaderManager.loading = false;

            // Nothing was removed on failure, so this view again starts with the failed batch,
            // unless ids were added to the front in the meantime.
            List<String> tempItemIds = ItemLoaderManager.peekPendingIds();
            if (tempItemIds.size() > 0) {

                for (String itemId : tempItemIds) {
                    Stack<ItemLoadCallback> ids = ItemLoaderManager.callbacksByItemId.get(itemId);
                    if (ids != null) {
                        for (ItemLoadCallback callback : ids) {
                            try {
                                callback.onItemFailed(ex);
                                Log.d("callback", "onAldanoDetailFail : startComponentItemListDownload ex : " + ex.getMessage());
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                ItemLoaderManager.startPendingLoad();
            }
        }
    }
}
