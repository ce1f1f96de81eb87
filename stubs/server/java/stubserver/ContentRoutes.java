package stubserver;

import static stubserver.StubServer.badKey;
import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: config (E1), version check (E2), push registration (E3), items (E4), every list
 * path of UrlCreator.buildPageUrl, categories, galleries, content pages and notifications.
 */
final class ContentRoutes
{
    private ContentRoutes() {}

    static void register(Map<String, StubServer.Route> r)
    {
        r.put("/config/", ContentRoutes::config);
        r.put("/config/version/", ContentRoutes::version);
        r.put("/notification/android/regis/", ContentRoutes::pushRegister);
        r.put("/item3/", ContentRoutes::items);
        r.put("/applayout/list/", ContentRoutes::layoutList);
        r.put("/event/", q -> list(q, layoutItems(q, "5")));
        r.put("/wallet/", ContentRoutes::wallet);
        r.put("/nearby/", ContentRoutes::nearby);
        r.put("/notification/", ContentRoutes::notifications);
        r.put("/notification/open/", ContentRoutes::notificationOpen);
        r.put("/category/", ContentRoutes::categories);
        r.put("/gallery/", ContentRoutes::galleries);
        r.put("/gallery/image/", q -> galleryImages(q, StubServer.data.select("galleries", "id", q.get("gallery_id"))));
        r.put("/gallery/image/all/", q -> galleryImages(q, StubServer.data.select("galleries", "applayout_id", q.get("applayout_id"))));
        r.put("/content/html/", q -> content(q, "html"));
        r.put("/content/url/", q -> content(q, "url"));
    }

    private static Data data() { return StubServer.data; }

    /** E1: the whole app config. The version asked for must be one the server has. */
    static Object config(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        String want = q.get("version");
        if (!want.isEmpty() && !want.equals(data().config.optString("app_config_version")))
            return err("31004", "No config of version " + want);
        return ok(data().config);
    }

    /** E2: 31003 when the platform is too old for the store build, 31002 for a withdrawn config
     *  version, 31001 (with the target version) when another config version is current, else 0. */
    static Object version(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject app = data().app;
        String current = data().config.optString("app_config_version");
        if (num(q.get("spn_version")) < app.optDouble("min_spn_version"))
            return err("31003", "Please update the application", put(new JSONObject(), "download_url", app.optString("download_url")));
        if (contains(app.optJSONArray("withdrawn_versions"), q.get("version")))
            return err("31002", "This version has been withdrawn");
        if (!q.get("version").equals(current))
            return err("31001", "A new configuration is available", put(new JSONObject(), "target_app_config_version", current));
        return ok(put(new JSONObject(), "app_config_version", current));
    }

    /** E3: remembers the push token of a device. */
    static Object pushRegister(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        if (q.get("token").isEmpty() || q.get("device_id").isEmpty()) return err("3101", "token and device_id are required");
        StubServer.store.pushTokens.put(q.get("device_id"), q.get("token"));
        return ok(put(new JSONObject(), "device_id", q.get("device_id")));
    }

    /** E4: the items asked for (numeric ids), with the updates since revision r. */
    static Object items(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONArray results = new JSONArray();
        for (String id : q.get("items").split(",")) {
            JSONObject item = data().item(id.trim());
            if (item != null && !data().deleted(item)) results.put(item);
        }
        return withUpdates(ok(results), q);
    }

    /** Updates since the request's revision r: changed items to refetch, deleted items to drop. */
    static JSONObject withUpdates(JSONObject env, StubServer.Req q)
    {
        long since = (long) num(q.get("r"));
        JSONArray updated = new JSONArray(), deleted = new JSONArray();
        for (JSONObject item : data().items.values())
            if (since > 0 && item.optLong("revision") > since) (data().deleted(item) ? deleted : updated).put(item.optString("id"));
        return put(env, "updates", StubServer.updates(updated, deleted));
    }

    /**
     * /applayout/list/: the items of the applayout. The campus lists add tab=1 (a section's
     * categories: its items marked is_category, unless categories is given) or tab=3 (the saved
     * items of the session, as /wallet/).
     */
    static Object layoutList(StubServer.Req q)
    {
        if (q.get("tab").equals("3")) return wallet(q);
        boolean categoryView = q.get("tab").equals("1") && q.get("categories").isEmpty();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : layoutItems(q, null))
            if (categoryView == item.has("is_category")) items.add(item);
        return list(q, items);
    }

    /** Items of the request's applayout_id (and type), filtered by categories, keywords and brand. */
    static List<JSONObject> layoutItems(StubServer.Req q, String type)
    {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : data().items.values())
            if (item.optString("applayout_id").equals(q.get("applayout_id")) && (type == null || type.equals(item.optString("type"))))
                out.add(item);
        return out;
    }

    static boolean matches(StubServer.Req q, JSONObject item)
    {
        if (data().deleted(item)) return false;
        String cats = q.get("categories"), words = q.get("keywords").toLowerCase(), brand = q.get("brand_id");
        if (!cats.isEmpty()) {
            boolean any = false;
            for (String c : cats.split(",")) any |= contains(item.optJSONArray("category_ids"), c.trim());
            if (!any) return false;
        }
        if (!words.isEmpty() && !(StubServer.text(item, "name") + " " + StubServer.text(item, "desc")).toLowerCase().contains(words)) return false;
        return brand.isEmpty() || brand.equals(item.optString("brand_id"));
    }

    /** The generic list answer: results.item_list[{id,count?,atom_id?}], in display order. */
    static Object list(StubServer.Req q, Collection<JSONObject> items)
    {
        if (badKey(q) != null) return badKey(q);
        JSONArray rows = new JSONArray();
        for (JSONObject item : items) {
            if (!matches(q, item)) continue;
            JSONObject row = put(new JSONObject(), "id", item.optString("id"));
            JSONArray atoms = item.optJSONArray("atom");
            if (atoms != null && atoms.length() > 0) put(row, "atom_id", atoms.optJSONObject(0).optString("id"));
            rows.put(row);
        }
        return withUpdates(ok(put(new JSONObject(), "item_list", rows)), q);
    }

    static Object wallet(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        List<JSONObject> items = new ArrayList<>();
        for (String id : StubServer.store.wallet(user.optString("user_id"))) items.add(data().item(id));
        return list(q, items);
    }

    /** Places (items with coordinates) within the radius, nearest first, each with the brand's items. */
    static Object nearby(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        if (q.get("latitude").isEmpty() || q.get("longitude").isEmpty()) return err("3102", "latitude and longitude are required");
        double lat = num(q.get("latitude")), lng = num(q.get("longitude")), radius = data().app.optDouble("nearby_radius_km");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject place : data().items.values()) {
            if (place.optString("lat").isEmpty() || data().deleted(place)) continue;
            double d = km(lat, lng, place.optDouble("lat"), place.optDouble("lng"));
            if (d > radius) continue;
            JSONArray at = new JSONArray();
            for (JSONObject item : data().items.values())
                if (item != place && !item.optString("brand_id").isEmpty() && item.optString("brand_id").equals(place.optString("brand_id"))
                        && item.optString("lat").isEmpty() && matches(q, item))
                    at.put(put(put(put(new JSONObject(), "id", item.optString("id")), "type", item.optString("type")), "applayout_id", item.optString("applayout_id")));
            JSONObject row = put(put(new JSONObject(), "id", place.optString("id")), "name", place.optString("name"));
            put(put(put(row, "latitude", place.optString("lat")), "longitude", place.optString("lng")), "distance", String.format(java.util.Locale.US, "%.2f", d));
            rows.add(put(row, "item_list", at));
        }
        rows.sort((a, b) -> Double.compare(a.optDouble("distance"), b.optDouble("distance")));
        return withUpdates(ok(put(new JSONObject(), "nearby_list", new JSONArray(rows))), q);
    }

    static double km(double lat1, double lng1, double lat2, double lng2)
    {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Opened state is kept per logged-in user. The open request carries only the app key and the
     * session code, so without a login it is kept per app key.
     */
    private static String reader(StubServer.Req q)
    {
        JSONObject user = StubServer.store.userOfSession(q.get("code"));
        return user != null ? user.optString("user_id") : "app:" + q.get("key");
    }

    static Object notifications(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        String reader = reader(q);
        JSONArray all = data().catalog.getJSONArray("notifications"), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject n = new JSONObject(all.getJSONObject(i).toString());
            n.put("message", URLEncoder.encode(n.optString("message"), StandardCharsets.UTF_8));
            n.put("opened", String.valueOf(StubServer.store.opened.contains(reader + ":" + n.optString("id"))));
            rows.put(n);
        }
        return ok(put(new JSONObject(), "notification_list", rows));
    }

    /** E18: marks one notification opened for the reader of the session. */
    static Object notificationOpen(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        if (data().select("notifications", "id", q.get("item")).length() == 0) return err("2012", "No such notification");
        JSONObject user = StubServer.store.userOfSession(q.get("code"));
        if (!q.get("code").isEmpty() && user == null) return err("2013", "Your session has ended, please log in again");
        StubServer.store.opened.add(reader(q) + ":" + q.get("item"));
        return ok(put(new JSONObject(), "id", q.get("item")));
    }

    static Object categories(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        return ok(put(new JSONObject(), "category_list", data().select("categories", "applayout_id", q.get("applayout_id"))));
    }

    /** E7: albums of the applayout, each with its image count and first image as thumb. */
    static Object galleries(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        JSONArray albums = data().select("galleries", "applayout_id", q.get("applayout_id")), rows = new JSONArray();
        for (int i = 0; i < albums.length(); i++) {
            JSONObject a = albums.getJSONObject(i);
            JSONArray images = a.getJSONArray("images");
            JSONObject row = put(put(new JSONObject(), "id", a.getString("id")), "name", a.getString("name"));
            put(put(row, "count", String.valueOf(images.length())), "applayout_id", a.getString("applayout_id"));
            rows.put(put(row, "thumb", images.length() > 0 ? images.getJSONObject(0).getString("image") : ""));
        }
        return ok(put(new JSONObject(), "gallery_list", rows));
    }

    /** E8 and /gallery/image/all/: the images of the given albums. */
    static Object galleryImages(StubServer.Req q, JSONArray albums) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        if (albums.length() == 0) return err("3103", "No such gallery");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < albums.length(); i++) {
            JSONArray images = albums.getJSONObject(i).getJSONArray("images");
            for (int j = 0; j < images.length(); j++) {
                JSONObject img = new JSONObject(images.getJSONObject(j).toString());
                rows.put(img.put("thumb", img.getString("image")));
            }
        }
        return ok(put(new JSONObject(), "image_list", rows));
    }

    /** E9: the html or the url of a web page (about, facebook, twitter, website, youtube pages). */
    static Object content(StubServer.Req q, String kind)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject c = data().catalog.optJSONObject("content").optJSONObject(q.get("applayout_id"));
        if (c == null || !c.has(kind)) return err("3104", "No " + kind + " content for this page");
        return ok(put(new JSONObject(), kind, c.optString(kind)));
    }

    static double num(String s)
    {
        try { return Double.parseDouble(s); } catch (Exception e) { return 0; }
    }

    static boolean contains(JSONArray a, String v)
    {
        for (int i = 0; a != null && i < a.length(); i++) if (v.equals(a.optString(i))) return true;
        return false;
    }
}
