/*
 * Loads one batch of pending item ids on a thread started by ItemLoaderManager.startLoadThread and
 * reports the whole batch to a single callback. Whether the load succeeds or fails, the batch
 * leaves the pending list, and the thread chains another run while ids remain.
 */
package app.itemloader;

import android.util.Log;

import java.util.List;
import java.util.Stack;

final class ItemLoadTask implements Runnable {
    final ItemLoadCallback callback;

    ItemLoadTask(ItemLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        // first, load pending items from the api
        List<String> tempIds = new Stack<String>();
        // The ids are copied because peekPendingIds returns a subList view, which the removals
        // below would invalidate.
        synchronized (ItemLoaderManager.pendingItemIds) {
            List<String> itemIds = ItemLoaderManager.peekPendingIds();
            for (String itemId : itemIds) {
                tempIds.add(itemId);
            }
        }
        if (tempIds.size() > 0) {
            try {
                Log.d("AldanoItemLoaderManager", "Load api item : " + tempIds.toString());
                ItemLoaderManager.loadFromApi(tempIds);
                // The loading flag must be false before startLoadThread, which starts nothing
                // while it is set.
                ItemLoaderManager.loading = false;
                for (String itemId : tempIds) {
                    try {
                        ItemLoaderManager.pendingItemIds.remove(itemId);
                    } catch (Exception ex) {
                    }
                }
                callback.onItemsLoaded(tempIds);
                if (ItemLoaderManager.pendingItemIds.size() > 0) {
                    ItemLoaderManager.startLoadThread(callback);
                }
            } catch (Exception ex) {
                ItemLoaderManager.loading = false;
                for (String itemId : tempIds) {
                    try {
                        ItemLoaderManager.pendingItemIds.remove(itemId);
                    } catch (Exception e) {
                    }
                }
                // On failure the batch is still dropped from the pending list, so it is not
                // retried here.
                callback.onItemsFailed(tempIds, ex);
                if (ItemLoaderManager.pendingItemIds.size() > 0) {
                    ItemLoaderManager.startLoadThread(callback);
                }
            }
        } else {
            // Ids cancelled before this thread ran leave nothing to load.
            ItemLoaderManager.loading = false;
        }
    }
}
