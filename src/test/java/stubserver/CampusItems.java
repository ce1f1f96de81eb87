package stubserver;

import org.json.JSONObject;

/**
 * Test support for the campus tests: sets a field of an item that the running stand-in server
 * holds, for item shapes that its data files do not carry yet.
 */
public final class CampusItems {

    private CampusItems() {
    }

    public static void put(String id, String key, Object value) throws Exception {
        StubServer.data.items.get(id).put(key, value);
    }

    public static JSONObject enTh(String en, String th) throws Exception {
        return new JSONObject().put("en", en).put("th", th);
    }
}
