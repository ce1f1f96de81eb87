package stubserver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Starts the stand-in server for each test and talks to it over HTTP as the app does. */
public abstract class ServerTestBase
{
    static final String K = "key=aldanodemokey";

    /** A free port, so these tests run beside app tests that use the default one. */
    @Before public void startServer() throws Exception
    {
        System.setProperty("stubserver.port", "0");
        StubServer.start();
    }

    @After public void stopServer()
    {
        StubServer.stop();
        System.clearProperty("stubserver.port");
    }

    static String base() { return "http://127.0.0.1:" + StubServer.port(); }

    static String fetch(String url, String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8);
        }
    }

    static JSONObject get(String pathAndQuery) throws Exception { return new JSONObject(fetch(base() + "/api" + pathAndQuery, null)); }

    static JSONObject post(String pathAndQuery, String form) throws Exception { return new JSONObject(fetch(base() + "/api" + pathAndQuery, form)); }

    /** Logs in and gives the session code. */
    static String login(String email, String password) throws Exception
    {
        return post("/login/?" + K + "&os_id=1", K + "&email=" + email + "&password=" + password).getJSONObject("results").getString("code");
    }
}
