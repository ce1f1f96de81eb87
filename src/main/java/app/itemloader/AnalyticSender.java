/*
 * Records one analytics event in a local table and, when AldanoApp.isDebugMode is set, uploads
 * stored events in batches. run() inserts the event into "analytics_impression" or
 * "analytics_reach" according to its type. startTrackAnalytics then begins a pass only if the
 * shared DataManager flag for that type is false: it reloads up to 41 stored rows into the
 * DataManager queue, compresses them as JSON and hands the request to analyticsTracker with this
 * object as callback. onSuccess deletes the sent rows and starts the next pass, so passes repeat
 * until the table yields no rows, the network is down or a send fails. onError resets the flag and
 * persists the queue through DataManager.
 */
package app.itemloader;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import urls.UrlCreator;
import com.obdavel.compression.Bz2Decompressor;
import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.obdavel.schema.AnalyticsSdk;
import com.almetra.storage.AldanoApp;

public class AnalyticSender implements LoadCallback, Runnable {
    /**
     * The event this task inserts; its id also labels the log lines written from run(), toString()
     * and both callbacks.
     */
    ImpressionEvent item;
    /**
     * Shared across senders: it holds a tracking flag, a batch queue and a sent counter for each
     * type, and the flag is what stops a second sender from starting a pass while one is in
     * flight.
     */
    final DataManager queue;
    EventType type;

    public AnalyticSender(DataManager queue, ImpressionEvent item, EventType type) {
        this.queue = queue;
        this.item = item;
        this.type = type;
    }

    /**
     * Writes the event as one row of seven columns. Any failure, including the
     * NullPointerException Hashtable.put throws for a null field, is logged and not rethrown, so
     * run() still goes on to start tracking.
     */
    private void putAnalyticItem(ImpressionEvent item, EventType type) {
        String table = "";
        if (type.equals(EventType.IMPRESSION)) {
            table = "analytics_impression";
        } else if (type.equals(EventType.REACH)) {
            table = "analytics_reach";
        }
        try {
            Dictionary<String, String> data = new Hashtable<String, String>();
            data.put("id", item.getId());
            data.put("time", item.getTime());
            data.put("code", item.getCode());
            data.put("lat", item.getLat());
            data.put("lng", item.getLng());
            data.put("uid", item.getUid());
            data.put("applayout_id", item.getAppLayoutId());

            AldanoApp.getAnalyticsSdk().insert(table, data, null);
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("analyticThreadPoolExecutor", "putAnalyticItem error" + e.getMessage());
            } else {
                Log.e("analyticThreadPoolExecutor", "putAnalyticItem error");
            }
        }
    }

    /**
     * The flag is set before the queue is filled, and later calls for this type do nothing until
     * sendAnalytics, onSuccess or onError clears it. Clearing the queue first drops leftovers,
     * because the batch is always rebuilt from the table.
     */
    private void startTrackAnalytics(EventType type) {
        try {
            if (AldanoApp.isDebugMode) {
                if (type.equals(EventType.IMPRESSION)) {
                    if (!queue.impressionTracking) {
                        queue.impressionTracking = true;
                        queue.impressionQueue.clear();
                        doAnalyticQueueList(type);
                        sendAnalytics(type);
                    }
                } else if (type.equals(EventType.REACH)) {
                    if (!queue.reachTracking) {
                        queue.reachTracking = true;
                        queue.reachQueue.clear();
                        doAnalyticQueueList(type);
                        sendAnalytics(type);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("analyticThreadPoolExecutor", "startTrackAnalytics error " + type + " : " + e.getMessage());
        }

    }

    /**
     * Fills the shared queue from the table rows in query order and stops once it holds more than
     * 40 events, so a batch has at most 41: adding the 41st makes the size 41 > 40 and returns. A
     * row missing one of the six columns read makes toString() on null throw; that is logged, and
     * the queue keeps the events added before it.
     */
    private void doAnalyticQueueList(EventType type) {
        String _table = "";
        if (type.equals(EventType.IMPRESSION)) {
            _table = "analytics_impression";
        } else if (type.equals(EventType.REACH)) {
            _table = "analytics_reach";
        }
        List<Dictionary<String, Object>> data = AldanoApp.getAnalyticsSdk().query(_table, null, null);
        if (data != null) {
            try {
                for (int i = 0; i < data.size(); i++) {
                    Dictionary<String, Object> temp = data.get(i);
                    ImpressionEvent item = new ImpressionEvent(
                            temp.get("id").toString(), temp.get("time").toString(), temp.get("lat").toString(),
                            temp.get("lng").toString(), temp.get("uid").toString(), temp.get("applayout_id").toString());
                    if (type.equals(EventType.IMPRESSION)) {
                        queue.impressionQueue.add(item);
                        if (queue.impressionQueue.size() > 40)
                            return;
                    } else if (type.equals(EventType.REACH)) {
                        queue.reachQueue.add(item);
                        if (queue.reachQueue.size() > 40)
                            return;
                    }
                }
            } catch (Exception e) {
                Log.d("analyticThreadPoolExecutor", "doAnalyticQueueList error " + type + " : " + e.getMessage());
            }

        }
    }

    /**
     * The Bundle's "analytic" entry carries the type's ordinal so that onSuccess and onError can
     * tell which queue a response belongs to. With an empty queue or no network nothing is sent
     * and the tracking flag is cleared, which ends a run of passes and lets the next run() start a
     * new one.
     */
    private void sendAnalytics(EventType type) {
        List<ImpressionEvent> temp = null;
        String name = "";
        String url = "";
        if (type.equals(EventType.IMPRESSION)) {
            temp = queue.impressionQueue;
            url = UrlCreator.buildImpressionUrl();
            name = "impression : ";
        } else if (type.equals(EventType.REACH)) {
            temp = queue.reachQueue;
            url = UrlCreator.buildReachUrl();
            name = "reach : ";
        }
        if (temp.size() > 0 && AldanoApp.isNetworkAvailable()) {
            JSONArray json = new JSONArray();
            for (ImpressionEvent e : temp) {
                json.put(e.toJson());
                // name collects "type : id|id|" only for the log line below.
                name = name + e.getId() + "|";
            }
            Log.d("analyticThreadPoolExecutor", "start tracking " + name);
            String js = json.toString();
            Bundle params = new Bundle();
            params.putInt("analytic", type.ordinal());

            List<NameValuePair> _params = new ArrayList<NameValuePair>(2);
            _params.add(new BasicNameValuePair("key", AldanoApp.deviceModel));
            try {
                // The JSON array text goes through Bz2Decompressor.compress and is sent as the
                // "track_data_base64" form field, next to the device model under "key".
                _params.add(new BasicNameValuePair("track_data_base64", Bz2Decompressor.compress(js)));
            } catch (Exception e) {
                Log.e("error", e.getMessage());
            }
            AldanoApp.analyticsTracker.load(url, params, Priority.LOW, this, false, _params, false);
        } else {
            if (type.equals(EventType.IMPRESSION)) {
                queue.impressionTracking = false;
            } else if (type.equals(EventType.REACH)) {
                queue.reachTracking = false;
            }
        }
    }

    /**
     * Must run while the queue still lists the sent batch; onSuccess calls it before clearing the
     * queue, otherwise no rows would be removed and the same events would be sent again on the
     * next pass.
     */
    private void removeSentFromDb(EventType type) {
        String whereClause = "";
        String table = "";
        List<ImpressionEvent> temp = null;
        if (type.equals(EventType.IMPRESSION)) {
            table = "analytics_impression";
            temp = queue.impressionQueue;
        } else if (type.equals(EventType.REACH)) {
            table = "analytics_reach";
            temp = queue.reachQueue;
        }
        for (ImpressionEvent e : temp) {
            // one delete per sent event, matched on id and time
            whereClause = "" + String.format(" %s = '%s' ", "id", e.getId());
            whereClause = whereClause + String.format("AND %s = '%s' ", "time", AnalyticsSdk.escape(e.getTime()));
            AldanoApp.getAnalyticsSdk().delete(table, whereClause);
        }

    }

    /**
     * Hands the unsent batch to DataManager.persistQueue; its rows also stay in the table because
     * nothing was deleted.
     */
    private void saveQueue(EventType type) {
        if (type.equals(EventType.IMPRESSION)) {
            queue.persistQueue(queue.impressionQueue, type);
        } else if (type.equals(EventType.REACH)) {
            queue.persistQueue(queue.reachQueue, type);
        }
    }

    @Override
    public void onError(LoadRequest req, Exception ex) {
        // Only the failed type's flag is reset, so the next run() of that type reloads the same
        // rows from the table and sends them again.
        if (req.extras.get("analytic") != null) {
            if (req.extras.getInt("analytic") == EventType.IMPRESSION.ordinal()) {
                queue.impressionTracking = false;
                saveQueue(EventType.IMPRESSION);
            } else if (req.extras.getInt("analytic") == EventType.REACH.ordinal()) {
                queue.reachTracking = false;
                saveQueue(EventType.REACH);
            }
        }
        Log.d("analyticThreadPoolExecutor", item.getId() + " : I'm Failed------ Seeeeennnnnggg ! ");
    }

    @Override
    public void onSuccess(LoadRequest req, String data) {
        // Success means the body parses as JSON and its "error_code" reads as "0"; an unparsable
        // body or a missing code leaves it false, and the response is routed to onError.
        boolean success = false;
        try {
            JSONObject json = new JSONObject(data);
            String error = json.getString("error_code");
            success = error.equals("0");
        } catch (Exception e) {

        }

        if (success) {
            if (req.extras.get("analytic") != null) {
                String sent = "";
                if (req.extras.getInt("analytic") == EventType.IMPRESSION.ordinal()) {
                    for (int i = 0; i < queue.impressionQueue.size(); i++) {
                        sent = sent + queue.impressionQueue.get(i).getId() + "|";
                        // The counts accumulate on the DataManager and are only logged here.
                        queue.impressionCount += 1;
                    }
                    Log.d("trace complete", " impression complete :" + sent);
                    // Order matters: rows are deleted while the queue still lists them, the flag
                    // is cleared so that startTrackAnalytics will act, the queue is emptied, and
                    // then the next batch is loaded from the table.
                    removeSentFromDb(EventType.IMPRESSION);
                    queue.impressionTracking = false;
                    queue.impressionQueue.clear();
                    startTrackAnalytics(EventType.IMPRESSION);
                } else if (req.extras.getInt("analytic") == EventType.REACH.ordinal()) {
                    for (int i = 0; i < queue.reachQueue.size(); i++) {
                        sent = sent + queue.reachQueue.get(i).getId() + "|";
                        queue.reachCount += 1;
                    }
                    Log.d("trace complete", " reach complete :" + sent);
                    removeSentFromDb(EventType.REACH);
                    queue.reachTracking = false;
                    queue.reachQueue.clear();
                    startTrackAnalytics(EventType.REACH);
                }
                Log.d("count_analytic", "Impress : " + queue.impressionCount + " |----| Reach : " + queue.reachCount);
            }
            Log.d("analyticThreadPoolExecutor", item.getId() + " : I'm done ! ");
        } else {
            onError(req, new Exception("trace error"));
            Log.d("analyticThreadPoolExecutor", item.getId() + " : I'm ERROR------ ARRGGGGHHHHHH ! ");
        }
    }

    /**
     * Executor entry point. The insert comes before tracking so that the new event can be part of
     * the batch read back from the table.
     */
    @Override
    public void run() {
        Log.d("analyticThreadPoolExecutor", item.getId() + "--" + type + " : I'm running ! ");
        putAnalyticItem(item, type);
        Log.d("analyticThreadPoolExecutor", item.getId() + "--" + type + " : finish doPutAnalyticToDB() ");
        startTrackAnalytics(type);
        Log.d("analyticThreadPoolExecutor", item.getId() + "--" + type + " : finish startTrackAnalytics() ");
    }

    /**
     * This "id*--*type" label is what LoggingThreadPoolExecutor and RejectedTaskLogger write to
     * the log.
     */
    @Override
    public String toString() {
        return item.getId() + "*--*" + type;
    }
}
