package stubserver;

import static stubserver.StubServer.badKey;
import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in server: the pro shell's app list (SPN_PRO UrlBuilder /app/list/?key&code): the apps of
 * the partner code, each with the keys that open it (this server's app key and QR key).
 */
final class ProRoutes
{
    private ProRoutes() {}

    static void register(Map<String, StubServer.Route> r)
    {
        r.put("/app/list/", ProRoutes::appList);
    }

    static Object appList(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        JSONArray apps = StubServer.data.app.optJSONObject("partner_apps").optJSONArray(q.get("code"));
        if (apps == null) return err("1002", "Unknown partner code");
        JSONArray list = new JSONArray();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = new JSONObject(apps.getJSONObject(i).toString());
            JSONObject keys = new JSONObject().put("name", app.optString("app"))
                    .put("key", StubServer.data.appKey).put("key_qr", StubServer.data.qrKey);
            list.put(app.put("key_list", new JSONArray().put(keys)));
        }
        return ok(put(new JSONObject(), "app_key_list", list));
    }
}
