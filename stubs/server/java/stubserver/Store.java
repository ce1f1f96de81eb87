package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What the app posts to the stand-in server, kept in memory for the life of one start (nothing is
 * written to disk): users and sessions, comments, wallet, coupon uses, stamps, member cards, carts,
 * orders, sent messages, form posts, push registrations, opened notifications and analytics.
 */
public final class Store
{
    final Map<String, JSONObject> users = new ConcurrentHashMap<>();        // user_id -> user
    final Map<String, String> sessions = new ConcurrentHashMap<>();         // code -> user_id
    final Map<String, List<JSONObject>> comments = new ConcurrentHashMap<>(); // item -> comments
    final Map<String, Set<String>> wallets = new ConcurrentHashMap<>();     // user_id -> item ids
    final Map<String, Integer> uses = new ConcurrentHashMap<>();            // user_id:item -> times used
    final Map<String, Long> lastUse = new ConcurrentHashMap<>();            // user_id:item -> time of last use
    final Map<String, Integer> stamps = new ConcurrentHashMap<>();          // user_id:item -> stamps
    final Map<String, List<JSONObject>> cards = new ConcurrentHashMap<>();  // user_id -> member cards
    final Map<String, List<String>> history = new ConcurrentHashMap<>();    // user_id -> reward history lines
    final Map<String, Map<String, Integer>> carts = new ConcurrentHashMap<>(); // uid -> atom id -> count
    final Map<String, Integer> sold = new ConcurrentHashMap<>();            // atom id -> count ordered
    final Map<String, JSONObject> orders = new LinkedHashMap<>();          // order id -> order
    final List<JSONObject> messages = new ArrayList<>();                    // e-mails sent (share, password)
    final List<JSONObject> forms = new ArrayList<>();                       // form posts
    final Map<String, String> pushTokens = new ConcurrentHashMap<>();       // device_id -> token
    final Set<String> opened = ConcurrentHashMap.newKeySet();               // user_id|"":notification id
    final List<JSONObject> analytics = new ArrayList<>();                   // uploads
    final AtomicLong ids = new AtomicLong(90000);

    Store()
    {
        JSONArray seed = StubServer.data.users;
        for (int i = 0; i < seed.length(); i++) {
            try {
                JSONObject u = new JSONObject(seed.getJSONObject(i).toString());
                users.put(u.getString("user_id"), u);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    String newId() { return String.valueOf(ids.incrementAndGet()); }

    String newSession(JSONObject user)
    {
        String code = UUID.randomUUID().toString().replace("-", "");
        sessions.put(code, user.optString("user_id"));
        return code;
    }

    JSONObject userOfSession(String code)
    {
        String id = sessions.get(code);
        return id == null ? null : users.get(id);
    }

    JSONObject userByEmail(String email)
    {
        for (JSONObject u : users.values())
            if (u.optString("email").equalsIgnoreCase(email)) return u;
        return null;
    }

    Set<String> wallet(String userId) { return wallets.computeIfAbsent(userId, k -> new LinkedHashSet<>()); }

    List<String> history(String userId) { return history.computeIfAbsent(userId, k -> new ArrayList<>()); }

    List<JSONObject> cards(String userId) { return cards.computeIfAbsent(userId, k -> new ArrayList<>()); }

    Map<String, Integer> cart(String uid) { return carts.computeIfAbsent(uid, k -> new LinkedHashMap<>()); }

    // Read-back views for tests and the start commands.
    public synchronized List<JSONObject> messages() { return new ArrayList<>(messages); }
    public synchronized List<JSONObject> forms() { return new ArrayList<>(forms); }
    public synchronized List<JSONObject> analytics() { return new ArrayList<>(analytics); }
    public synchronized JSONObject order(String id) { return orders.get(id); }
    public String pushToken(String deviceId) { return pushTokens.get(deviceId); }
}
