/*
 * Receives load results from the item loader, either one numeric item id at a time or as a batch
 * of string ids with one shared failure.
 */
package app.itemloader;

import java.util.List;

public interface ItemLoadCallback {
    public void onItemLoaded(long itemId);
    public void onItemFailed(Exception exception);

    public void onItemsLoaded(List<String> itemIds);
    public void onItemsFailed(List<String> itemIds, Exception exception);

}
