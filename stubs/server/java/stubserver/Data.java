package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server's read-only data: the JSON files of stubs/server/data, with "{HOST}" replaced
 * by the server's own base URL. Each config page gets its "resources" map built from the image ids
 * that its properties name, each served by this server as /image/res/ID.png.
 */
final class Data
{
    final JSONObject app, config, catalog;
    final JSONArray users;
    final Map<String, JSONObject> items = new LinkedHashMap<>();
    final String appKey, qrKey;

    static File dir()
    {
        return new File(System.getProperty("stubserver.data", "stubs/server/data"));
    }

    Data(String base) throws IOException
    {
        try {
            app = new JSONObject(read("app.json", base));
            config = new JSONObject(read("config.json", base));
            catalog = new JSONObject(read("catalog.json", base));
            users = new JSONArray(read("users.json", base));
            JSONArray list = new JSONArray(read("items.json", base));
            for (int i = 0; i < list.length(); i++)
                items.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
            appKey = app.getString("app_key");
            qrKey = app.getString("qr_key");
            JSONObject pages = config.getJSONObject("pages");
            for (Iterator<String> it = pages.keys(); it.hasNext(); ) {
                JSONObject page = pages.getJSONObject(it.next());
                JSONObject res = new JSONObject();
                collectImages(page.optJSONObject("component_properties"), res, base);
                page.put("resources", res);
            }
        } catch (org.json.JSONException e) {
            throw new IOException("Bad stand-in server data: " + e.getMessage(), e);
        }
    }

    private static String read(String name, String base) throws IOException
    {
        return new String(Files.readAllBytes(new File(dir(), name).toPath()), StandardCharsets.UTF_8).replace("{HOST}", base);
    }

    private static boolean isImageKey(String key)
    {
        return key.matches(".*(image|img)(_id)?") || key.startsWith("cell_bg_");
    }

    private static void collectImages(Object node, JSONObject res, String base) throws org.json.JSONException
    {
        if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) collectImages(((JSONArray) node).get(i), res, base);
        } else if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                Object v = o.get(key);
                if (isImageKey(key) && v instanceof String && !((String) v).isEmpty())
                    res.put((String) v, new JSONObject().put("resource_url", base + "/image/res/" + v + ".png"));
                else if (key.equals("image_list") && v instanceof JSONArray)
                    for (int i = 0; i < ((JSONArray) v).length(); i++) {
                        String id = ((JSONArray) v).getString(i);
                        res.put(id, new JSONObject().put("resource_url", base + "/image/res/" + id + ".png"));
                    }
                else
                    collectImages(v, res, base);
            }
        }
    }

    long maxRevision()
    {
        long max = 0;
        for (JSONObject item : items.values()) max = Math.max(max, item.optLong("revision"));
        return max;
    }

    JSONObject item(String id) { return items.get(id); }

    boolean deleted(JSONObject item) { return "true".equals(item.optString("deleted")); }

    /** Entries of a catalog array whose field equals value. */
    JSONArray select(String array, String field, String value)
    {
        JSONArray all = catalog.optJSONArray(array), out = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++)
            if (value.equals(all.optJSONObject(i).optString(field))) out.put(all.optJSONObject(i));
        return out;
    }
}
