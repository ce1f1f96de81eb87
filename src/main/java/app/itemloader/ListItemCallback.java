package app.itemloader;

import java.util.Dictionary;
import java.util.List;

/**
 * Receives the stored item rows of an ItemTaskManager task (columns of table item).
 */
public interface ListItemCallback {
    public void onItemsLoaded(List<Dictionary<String, Object>> results);

    public void onItemTaskFail(List<String> pendingIds, Exception error);
}
