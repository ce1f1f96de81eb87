package app.itemloader;

import com.almetra.storage.AldanoApp;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The analytics queue: each tracked event is stored and the stored events are sent in batches by
 * an AnalyticSender on a single worker thread.
 */
public class DataManager {
    public List<ImpressionEvent> impressionQueue = new ArrayList<ImpressionEvent>();
    public List<ImpressionEvent> reachQueue = new ArrayList<ImpressionEvent>();
    public boolean impressionTracking = false;
    public boolean reachTracking = false;
    public int impressionCount = 0;
    public int reachCount = 0;

    private final LoggingThreadPoolExecutor executor = new LoggingThreadPoolExecutor(this, 1, 1, 30L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new RejectedTaskLogger(this));

    public void track(ImpressionEvent event, EventType type) {
        executor.execute(new AnalyticSender(this, event, type));
    }

    /**
     * Keeps the unsent events of a failed batch in their table (adding any that are not stored)
     * for the next send, and empties the queue.
     */
    public void persistQueue(List<ImpressionEvent> queue, EventType type) {
        String table = type.equals(EventType.IMPRESSION) ? "analytics_impression" : "analytics_reach";
        for (ImpressionEvent e : queue) {
            if (AldanoApp.getAnalyticsSdk().count(table, "id = ? AND time = ?", e.getId(), e.getTime()) == 0) {
                Dictionary<String, String> data = new Hashtable<String, String>();
                data.put("id", e.getId());
                data.put("time", e.getTime());
                data.put("code", e.getCode());
                data.put("lat", e.getLat());
                data.put("lng", e.getLng());
                data.put("uid", e.getUid());
                data.put("applayout_id", e.getAppLayoutId());
                AldanoApp.getAnalyticsSdk().insert(table, data, null);
            }
        }
        queue.clear();
    }
}
