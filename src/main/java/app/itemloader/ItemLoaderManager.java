/*
 * Coordinates item downloads through static state shared by all callers and the worker threads.
 * loadItems reports ids already stored with update_status 0 and queues the rest in pendingItemIds.
 * It records the caller's callback per id in callbacksByItemId and starts a PendingItemLoadTask,
 * which fetches up to seven ids at a time, stores them through saveItems and notifies the recorded
 * callbacks. A new load thread starts only while the loading flag is false, and each fetch clears
 * the flag when it ends. Responses also carry lists of ids to update and to delete, which are
 * applied on separate background threads.
 */
package app.itemloader;

import android.content.ContentValues;
import android.util.Log;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import Utilities.JsonUtils;
import urls.UrlCreator;
import com.obdavel.loader.UrlLoaderManager;
import com.almetra.storage.AldanoApp;
import lombok.SneakyThrows;

public class ItemLoaderManager {
    private static boolean debug = false;
    /**
     * Guard for startLoadThread and startPendingLoad: it is set before a thread starts and cleared
     * by loadFromApi and by the tasks.
     */
    static boolean loading = false;
    static Thread loadThread = null;
    /**
     * Callbacks waiting on each id; an id's entry is removed once its callbacks have been told the
     * item loaded.
     */
    static HashMap<String, Stack<ItemLoadCallback>> callbacksByItemId = new HashMap<String, Stack<ItemLoadCallback>>();
    /**
     * Ids waiting to be fetched, in fetch order; the front seven form the next request.
     */
    static List<String> pendingItemIds = new Stack<String>();
    static ItemLoadTask2 currentTask = null;

    /**
     * Creating an instance replaces the shared static pending list and callback map, discarding
     * whatever was queued.
     */
    public ItemLoaderManager() {
        pendingItemIds = new Stack<String>();
        loading = false;
        callbacksByItemId = new HashMap<String, Stack<ItemLoadCallback>>();
    }

    /**
     * The callback is registered only for ids that still need loading; filterAlreadyLoaded reports
     * ids already stored to it straight away.
     */
    public static void loadItems(List<String> itemIds, boolean preemptive, ItemLoadCallback callback) {
        List<String> tempItemIds = filterAlreadyLoaded(itemIds, callback);
        updatePendingList(tempItemIds, preemptive);
        registerCallbacks(tempItemIds, callback);
        startPendingLoad();
    }

    /**
     * Each id keeps a stack of distinct callbacks, so registering the same callback twice for one
     * id leaves one entry.
     */
    private static void registerCallbacks(List<String> itemIds, ItemLoadCallback callback) {
        for (String itemId : itemIds) {
            if (callbacksByItemId.containsKey(itemId)) {
                Stack<ItemLoadCallback> itemIdCallbackList = callbacksByItemId.get(itemId);
                if (!itemIdCallbackList.contains(callback)) {
                    callbacksByItemId.get(itemId).push(callback);
                }
            } else {
                Stack<ItemLoadCallback> itemIdCallbackList = new Stack<ItemLoadCallback>();
                itemIdCallbackList.add(callback);
                callbacksByItemId.put(itemId, itemIdCallbackList);
            }
        }
    }

    /**
     * Splits ids by a row count: ids with an up-to-date row are reported together in one
     * onItemsLoaded call, blank ids are dropped, and the rest are returned. For ids "1", " " and
     * "2" with only "1" stored, the callback gets ["1"] and the result is ["2"].
     */
    static List<String> filterUpdatedItems(List<String> itemIds, ItemLoadCallback callback) {
        List<String> tempItemIds = new Stack<String>();
        List<String> tempItemIdsLoaded = new Stack<String>();
        for (int i = 0; i < itemIds.size(); i++) {
            if (AldanoApp.getAnalyticsSdk().count("item",
                    String.format("item_id = '%s' AND update_status = 0", itemIds.get(i))) > 0) {
                tempItemIdsLoaded.add(itemIds.get(i));
            } else if (itemIds.get(i).trim().length() > 0)
                tempItemIds.add(itemIds.get(i));
        }

        if (tempItemIdsLoaded.size() > 0) {
            Log.d("callback", "onAldanoDetailSuccess : doGetFilterUpdateItemDownload");
            callback.onItemsLoaded(tempItemIdsLoaded);
        }
        return tempItemIds;
    }

    // Reports items already stored and up to date; returns the ids that still have to be loaded.
    private static List<String> filterAlreadyLoaded(List<String> itemIds, ItemLoadCallback callback) {
        List<String> tempItemIds = new Stack<String>();
        for (int i = 0; i < itemIds.size(); i++) {
            String itemId = itemIds.get(i);
            // Any exception, including a query error or a stored id that Long.parseLong rejects,
            // keeps the id in the list to load.
            try {

                List<Dictionary<String, Object>> _items = AldanoApp.getAnalyticsSdk().query("item",
                        String.format("item_id = '%s' AND update_status = 0", itemId), null);
                if (_items != null) {
                    if (_items.size() > 0) {
                        Log.d("callback", "onAldanoDetailSuccess : doGetFilterUpdateItemDownload");
                        callback.onItemLoaded(Long.parseLong(itemId));
                    } else {
                        tempItemIds.add(itemId);
                    }
                } else {
                    tempItemIds.add(itemId);
                }
            } catch (Exception e) {
                tempItemIds.add(itemId);
            }
        }
        return tempItemIds;
    }

    /**
     * Blank ids are skipped. Preemptive ids move to the front one at a time, so a batch ends up
     * reversed: pending [a, b] with preemptive [x, y] becomes [y, x, a, b]. Otherwise an id is
     * appended only if it is absent.
     */
    static void updatePendingList(List<String> itemIds, boolean preemptive) {
        for (String itemId : itemIds) {
            if (itemId.trim().length() > 0) {
                if (preemptive) {
                    if (pendingItemIds.contains(itemId)) {
                        pendingItemIds.remove(itemId);
                    }
                    pendingItemIds.add(0, itemId);
                } else {
                    if (!pendingItemIds.contains(itemId)) {
                        pendingItemIds.add(itemId);
                    }
                }
            }
        }
    }

    // At most the first seven pending ids, as a view of the pending list.
    public static List<String> peekPendingIds() {
        // With seven or fewer ids this is the pending list itself, so callers that change the list
        // while iterating must copy it first.
        List<String> tempItemIds = pendingItemIds;
        if (tempItemIds.size() > 7) {
            tempItemIds = tempItemIds.subList(0, 7);
        }
        return tempItemIds;
    }

    /**
     * The flag is set before the thread starts, so a second call returns without starting another.
     * ItemLoadTask reports the batch only to this callback, not to the callbacks in
     * callbacksByItemId.
     */
    static void startLoadThread(ItemLoadCallback callback) {
        if (!loading && pendingItemIds.size() > 0) {
            loading = true;
            loadThread = new Thread(new ItemLoadTask(callback));
            loadThread.start();
        }
    }

    /**
     * Same guard as startLoadThread, but the PendingItemLoadTask it starts notifies the callbacks
     * registered for each id.
     */
    static void startPendingLoad() {
        if (!loading && pendingItemIds.size() > 0) {
            loading = true;
            loadThread = new Thread(new PendingItemLoadTask());
            loadThread.start();
        }
    }

    /**
     * Sends a request with the single id "0" and lets saveItems apply whatever the response
     * stores, updates and deletes; failures are only logged.
     */
    static void checkUpdates() {
        List<String> itemIds = new Stack<String>();
        itemIds.add("0");
        try {
            loadFromApi(itemIds);
        } catch (Exception e) {
            Log.e("AldanoItemLoaderManager", "Error on check update : " + e.getMessage());
        }
    }

    /**
     * Blocks on the fetch. The finally block clears the loading flag even when the fetch or the
     * save throws, and the exception then reaches the caller.
     */
    static void loadFromApi(List<String> itemIds) throws JSONException {
        try {
            String result = UrlLoaderManager.fetchUrl(UrlCreator.buildItemsUrl(itemIds));
            saveItems(result);
        } finally {
            loading = false;
        }
    }

    /**
     * Each element of the "results" array becomes a row with its id, its full JSON text, the
     * response's "r" revision and update_status 0, which filterAlreadyLoaded treats as up to date.
     * The update and delete lists are then handed to background threads, so they may still be
     * running when this returns. A response without "results" makes json.get throw; the error is
     * logged and rethrown.
     */
    public static void saveItems(String result) throws JSONException {
        try {
            JSONObject json = new JSONObject(result);
            String revision = JsonUtils.optString("r", json);
            if (json.get("results") instanceof JSONArray) {
                JSONArray jsonArray = json.getJSONArray("results");
                for (int id_item = 0; id_item < jsonArray.length(); id_item++) {
                    JSONObject item = jsonArray.getJSONObject(id_item);
                    String _itemString = item.toString();
                    String itemId = JsonUtils.optString("id", item);
                    ContentValues values = new ContentValues();
                    values.put("item_id", itemId);
                    values.put("result", _itemString);
                    values.put("revision", revision);
                    values.put("update_status", 0);
                    AldanoApp.getAnalyticsSdk().replace("item", values, "revision");
                }
            }
            markItemsUpdated(json);
            deleteItems(json);
        } catch (Exception e) {
            Log.e("AldanoItemLoaderManager", e.getMessage());
            throw e;
        }
    }

    /**
     * Applies the update and delete lists first, then stores only the first "_list" array under
     * "results" as text, keyed with the layout and component ids. A results object without such an
     * array stores nothing.
     */
    public static void saveComponentItems(String componentId, String appLayoutId, String result) throws JSONException {
        try {
            JSONObject json = new JSONObject(result);
            String revision = JsonUtils.optString("r", json);
            markItemsUpdated(json);
            deleteItems(json);
            JSONObject results = JsonUtils.optJsonObject("results", json);
            String json_key = findListKey(results);
            if (results.has(json_key) && results.get(json_key) instanceof JSONArray) {
                String _itemList = results.get(json_key).toString();
                ContentValues values = new ContentValues();
                values.put("revision", revision);
                values.put("result", _itemList);
                values.put("applayout_id", appLayoutId);
                values.put("component_id", componentId);
                AldanoApp.getAnalyticsSdk().replace("component_item_list", values, "applayout_id");
            }
        } catch (Exception e) {
            Log.e("AldanoItemLoaderManager", e.getMessage());
            throw e;
        }
    }

    /**
     * Only one task is kept: the previous task gets cancel(true) before the new one is executed.
     */
    public static void executeLoad(List<String> itemIds, boolean preemptive, ItemLoadCallback callback) {
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        currentTask = new ItemLoadTask2(itemIds, preemptive, callback);
        currentTask.execute();
    }

    /**
     * Cancels the current task and forgets each id's callbacks and pending entry. A
     * PendingItemLoadTask already fetching these ids still stores them, but with the map entries
     * gone it notifies no one.
     */
    public static void cancel2(List<String> itemIds, ItemLoadCallback callback) {
        try {
            if (currentTask != null) {
                currentTask.cancel(true);
            }
            if (debug)
                Log.d("cancel", "Before itemIdCallbackList size : " + callbacksByItemId.size());
            if (debug)
                Log.d("cancel", "Before itemIdListStack size : " + pendingItemIds.size());
            for (String itemId : itemIds) {
                Log.d("cancel", "itemId : " + itemId);
                if (callbacksByItemId.containsKey(itemId)) {
                    Stack<ItemLoadCallback> itemIdCallbackList = callbacksByItemId.get(itemId);
                    int count = 0;
                    // This loop only counts callbacks for the debug log.
                    for (int i = 0; i < itemIdCallbackList.size(); i++) {
                        ItemLoadCallback callbackItem = itemIdCallbackList.get(i);
                        count += 1;
                        if (debug)
                            Log.d("cancel", "itemIdCallbackList count : " + count);
                    }
                    itemIdCallbackList.removeAllElements();
                }
                callbacksByItemId.remove(itemId);
                pendingItemIds.remove(itemId);
                if (debug)
                    Log.d("cancel", "After cancel() itemIdCallbackList size : " + callbacksByItemId.size());
                if (debug)
                    Log.d("cancel", "After cancel() itemIdListStack size : " + pendingItemIds.size());
            }
        } catch (Exception e) {
            Log.e("AldanoItemLoader", "cancel() error : " + e.getMessage());
        }


    }

    /**
     * Returns at once; the delete runs on its own thread, so the rows may still exist when the
     * caller continues.
     */
    public static void deleteItems(JSONObject json) {
        new Thread(new DeleteItemsTask(json)).start();
    }

    @SneakyThrows
    public static void replaceComponentItems(String componentId, String appLayoutId, String result) {
        try {
            JSONObject json = new JSONObject(result);
            String revision = JsonUtils.optString("r", json);
            markItemsUpdated(json);
            deleteItems(json);
            JSONObject results = JsonUtils.optJsonObject("results", json);
            if (AldanoApp.getAnalyticsSdk().count("component_item_list", String.format("%s = '%s' AND %s = '%s'",
                    "component_id", componentId,
                    "applayout_id", appLayoutId)) > 0) {
                AldanoApp.getAnalyticsSdk().delete("component_item_list", String.format("%s = '%s' AND %s = '%s'",
                        "component_id", componentId,
                        "applayout_id", appLayoutId));
            }
            Dictionary<String, String> data = new Hashtable<String, String>();
            data.put("component_id", componentId);
            data.put("applayout_id", appLayoutId);
            data.put("result", results.toString());
            data.put("revision", revision);
            AldanoApp.getAnalyticsSdk().insert("component_item_list", data, null);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Elements that fail to read are skipped. A null array makes array.length() throw, and that
     * exception is rethrown.
     */
    public static List<Object> toList(JSONArray array) {
        List<Object> itemIdList = new Stack<Object>();
        try {
            for (int i = 0; i < array.length(); i++) {
                try {
                    itemIdList.add(array.get(i));
                } catch (JSONException e) {
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return itemIdList;
    }

    // First key containing "_list", or null.
    public static String findListKey(JSONObject json) {
        String temp = null;
        // temp is reset after each key that does not match, so the loop ends with null unless it
        // broke on a match; with keys "meta" and "item_list" it returns "item_list". Which match
        // counts as first follows the JSONObject's key order.
        for (Iterator<String> i = json.keys(); i.hasNext(); ) {
            temp = i.next();
            if (temp.contains("_list")) {
                break;
            }
            temp = null;

        }
        return temp;
    }

    /**
     * Returns at once; UpdateItemsTask marks the listed items on its own thread.
     */
    public static void markItemsUpdated(JSONObject json) {
        new Thread(new UpdateItemsTask(json)).start();

    }
}
