package app.itemloader;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the items of a page's list: the stored rows of the given ids, fetching those not stored.
 */
public class ItemTaskManager {

    public static ItemTaskCallback startTask(String pageId, List<String> itemIds, ListItemCallback callback) {
        ItemTaskCallback task = new ItemTaskCallback(pageId, itemIds, callback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    public static void cancelTask(ItemTaskCallback task) {
        if (task != null) {
            task.cancel(true);
        }
    }
}
