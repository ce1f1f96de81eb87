package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend server (a test-only replacement; it does not ship in the app).
 *
 * A small HTTP server (com.sun.net.httpserver) on 127.0.0.1, port from the system property
 * {@code stubserver.port} (default {@value #DEFAULT_PORT}). It answers the endpoints that the app's
 * request builders (urls.UrlCreator, the campus app's ApiUrls) send, computing every answer from
 * the request and the JSON data in stubs/server/data (system property {@code stubserver.data}
 * overrides that folder), and keeps what the app posts (users, sessions, comments, wallet, redeemed
 * coupons, member cards, cart, orders, messages, form posts, analytics) in memory only.
 *
 * Bases (the string resources in src/main/res/values/strings_server.xml):
 *   feed_api_prefix_url          = http://127.0.0.1:8686/api        (API: every endpoint is API + "/path/?...")
 *   feed_config_prefix_url       = http://127.0.0.1:8686/config/    (CFG: the whole config endpoint, E1)
 *   feed_api_analytic_prefix_url = http://127.0.0.1:8686/analytic   (ANA: analytics uploads)
 *   images: http://127.0.0.1:8686/image/NAME.png, solid PNGs made on request ("-W_H" suffix stripped).
 *
 * Paths for the campus app's ApiUrls (com.android.tu.settings.ApiUrls), all under API:
 *   getStatusUrl / statusUrl / getWalletStatusUrl(id)      GET  /status/?key&items=<id>&code
 *   getWalletUrl / sendUrl / getSendUrl / getSendToWalletUrl(id)  GET  /action/wallet/?key&item=<id>&code
 *   getRedeemUrl(id)                                       GET  /redeem/coupon/button/use/?key&item=<id>&code&timestamp
 *   getLoginUrl()                                          POST /login/?key&os_id=1   (form: key, email, password)
 *   getInterestUrl()                                       GET  /form/?applayout_id&key   (results.interest_list)
 *   getFormUrl()                                           GET  /form/?applayout_id&key   (results.form_list)
 *   getSignUpUrl()                                         POST /signup2/    (form: key, applayout_id, data=JSON)
 *   getEditProfileUrl()                                    POST /profile/edit/  (form: key, applayout_id, code, data=JSON)
 *   buildListUrl(key, search, params, categories, tab)     GET  /applayout/list/?key&applayout_id[&categories][&keywords]&r&code&tab=<selectedTab>
 *       (tab=1 without categories: the section's category entries; tab=3: the session's saved items)
 *
 * Envelope: {"error_code":"0","error_msg":"","r":"<max item revision>","results":...,"updates":{...}},
 * always HTTP 200 (logical errors carry their error_code). A payment page never pays: it sends the
 * browser to the order's fail URL; only a test's own call ({@link #markPaid}) marks an order paid.
 *
 * Start alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer
 */
public final class StubServer
{
    public static final int DEFAULT_PORT = 8686;
    private static final String INSTANCE_KEY = "stubserver.instance";

    /** One answer handler; returns a JSONObject (sent as JSON) or a Page. */
    interface Route { Object handle(Req req) throws Exception; }

    /** A non-JSON answer. */
    static final class Page
    {
        final String type; final byte[] body;
        Page(String type, byte[] body) { this.type = type; this.body = body; }
    }

    /** A request: its path (base stripped) and its query and form parameters, merged. */
    static final class Req
    {
        String method, path, base;
        final Map<String, String> p = new LinkedHashMap<>();
        String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
    }

    private static HttpServer server;
    static Store store;
    static Data data;
    private static final Map<String, Route> routes = new TreeMap<>();

    public static void main(String[] args) throws Exception
    {
        int port = start();
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (data " + Data.dir() + ")");
    }

    /** The port it listens on (stubserver.port 0 picks a free one). */
    public static int port() { return server != null ? server.getAddress().getPort() : Integer.getInteger("stubserver.port", DEFAULT_PORT); }

    /**
     * Starts the server with fresh state. A server still running in this JVM (also one started by
     * another class loader, as Robolectric sandboxes do) is stopped first.
     */
    @SuppressWarnings("unchecked")
    public static synchronized int start() throws IOException
    {
        Object old = System.getProperties().get(INSTANCE_KEY);
        if (old instanceof Runnable) ((Runnable) old).run();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubserver.port", DEFAULT_PORT)), 0);
        try {
            data = new Data("http://127.0.0.1:" + port());
        } catch (IOException e) {
            stop();
            throw e;
        }
        store = new Store();
        routes.clear();
        ContentRoutes.register(routes);
        UserRoutes.register(routes);
        ActionRoutes.register(routes);
        ShopRoutes.register(routes);
        ProRoutes.register(routes);
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.getProperties().put(INSTANCE_KEY, (Runnable) StubServer::stop);
        return port();
    }

    public static synchronized void stop()
    {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.getProperties().remove(INSTANCE_KEY);
    }

    /** The only way an order gets paid: a test's own call. */
    public static boolean markPaid(String orderId)
    {
        JSONObject order = store.orders.get(orderId);
        if (order == null) return false;
        synchronized (store) { put(order, "status", "paid"); }
        return true;
    }

    public static Store store() { return store; }

    private static void serve(HttpExchange ex) throws IOException
    {
        Object answer;
        try {
            Req req = parse(ex);
            if (req.path.startsWith("/image/")) {
                answer = new Page("image/png", png(req.path));
            } else {
                Route route = routes.get(req.path);
                answer = route == null ? null : route.handle(req);
            }
        } catch (Exception e) {
            answer = err("9999", "Server error: " + e);
        }
        if (answer == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else if (answer instanceof Page) {
            send(ex, 200, ((Page) answer).type, ((Page) answer).body);
        } else {
            JSONObject env = (JSONObject) answer;
            if (!env.has("r")) put(env, "r", String.valueOf(data.maxRevision()));
            if (!env.has("updates")) put(env, "updates", updates(new JSONArray(), new JSONArray()));
            send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException
    {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static Req parse(HttpExchange ex) throws IOException
    {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.base = "http://127.0.0.1:" + port();
        String path = ex.getRequestURI().getRawPath();
        req.path = path.startsWith("/api/") ? path.substring(4) : path;
        form(req.p, ex.getRequestURI().getRawQuery());
        if ("POST".equals(req.method)) {
            try (InputStream in = ex.getRequestBody()) {
                form(req.p, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return req;
    }

    static void form(Map<String, String> into, String raw)
    {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- envelope ----

    static JSONObject ok(Object results)
    {
        JSONObject env = new JSONObject();
        put(env, "error_code", "0");
        put(env, "error_msg", "");
        if (results != null) put(env, "results", results);
        return env;
    }

    static JSONObject err(String code, String msg)
    {
        JSONObject env = new JSONObject();
        put(env, "error_code", code);
        put(env, "error_msg", msg);
        return env;
    }

    static JSONObject err(String code, String msg, Object results)
    {
        return put(err(code, msg), "results", results);
    }

    static JSONObject updates(JSONArray updated, JSONArray deleted)
    {
        return put(put(new JSONObject(), "update_id_list", updated), "delete_id_list", deleted);
    }

    /** JSONObject.put without the checked exception. */
    static JSONObject put(JSONObject o, String k, Object v)
    {
        try { return o.put(k, v); } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    /** An item's text field: the plain string, or the English one of an {en, th} pair. */
    static String text(JSONObject item, String key)
    {
        JSONObject pair = item.optJSONObject(key);
        return pair == null ? item.optString(key) : pair.optString("en");
    }

    /** The answer to a request with a wrong or missing app key, or null when the key is right. */
    static JSONObject badKey(Req req)
    {
        return data.appKey.equals(req.get("key")) ? null : err("1001", "Invalid application key");
    }

    /** The user of the request's session code; null with the error in out[0] (2012 none, 2013 unknown). */
    static JSONObject user(Req req, JSONObject[] out)
    {
        String code = req.get("code");
        if (code.isEmpty()) { out[0] = err("2012", "Please log in"); return null; }
        JSONObject user = store.userOfSession(code);
        if (user == null) out[0] = err("2013", "Your session has ended, please log in again");
        return user;
    }

    // ---- images: a solid PNG whose colour comes from its name ----

    static byte[] png(String path) throws IOException
    {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("(-\\d+_\\d+)?\\.\\w+$", "");
        int rgb = name.hashCode() & 0xFFFFFF, w = 16, h = 16;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        int len = deflater.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, len));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException
    {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length});
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
