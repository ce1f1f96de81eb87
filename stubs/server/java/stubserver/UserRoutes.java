package stubserver;

import static stubserver.StubServer.badKey;
import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server: log-in (E30), sign-up (E31 and the campus /signup2/), profile and profile edit,
 * forgotten password, forms (/form/, /form/received/ and form pages' submit paths), e-mail share
 * (E17) and analytics uploads (E33).
 */
final class UserRoutes
{
    private UserRoutes() {}

    /** Form fields that are not profile data. */
    private static final Set<String> TRANSPORT = Set.of("key", "code", "os_id", "applayout_id", "password", "data", "item");

    static void register(Map<String, StubServer.Route> r)
    {
        r.put("/login/", UserRoutes::login);
        r.put("/signup/", UserRoutes::signup);
        r.put("/signup2/", UserRoutes::signup2);
        r.put("/profile/", UserRoutes::profile);
        r.put("/profile/edit/", UserRoutes::profileEdit);
        r.put("/forgetpass/", UserRoutes::forgotPassword);
        r.put("/form/", UserRoutes::form);
        r.put("/form/received/", UserRoutes::formReceived);
        r.put("/share/email/", UserRoutes::shareEmail);
        r.put("/analytic/activity/reciever/raw/impression/", q -> analytics(q, "impression"));
        r.put("/analytic/activity/reciever/raw/reach/", q -> analytics(q, "reach"));
    }

    private static Store store() { return StubServer.store; }

    static boolean badEmail(String email) { return !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    /** The log-in answer: session code, user (the login e-mail), first_time, info.signup_info and the profile fields. */
    static JSONObject loginAnswer(JSONObject user, String code) throws Exception
    {
        JSONObject info = user.optJSONObject("signup_info") == null ? new JSONObject() : user.optJSONObject("signup_info");
        JSONObject res = user.optJSONObject("profile") == null ? new JSONObject() : new JSONObject(user.optJSONObject("profile").toString());
        res.put("code", code).put("user_id", user.optString("user_id")).put("email", user.optString("email")).put("user", user.optString("email"));
        res.put("first_time", info.length() == 0 ? "1" : "0").put("info", new JSONObject().put("signup_info", info));
        return ok(res);
    }

    static Object login(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        if (q.get("email").isEmpty() || q.get("password").isEmpty()) return err("2003", "E-mail and password are required");
        JSONObject user = store().userByEmail(q.get("email"));
        if (user == null || !user.optString("password").equals(q.get("password"))) return err("2010", "Wrong e-mail or password");
        return loginAnswer(user, store().newSession(user));
    }

    /** Keeps every field that is not transport as profile data of the user. */
    static void takeProfile(JSONObject user, StubServer.Req q) throws Exception
    {
        JSONObject profile = user.optJSONObject("profile") == null ? new JSONObject() : user.optJSONObject("profile");
        for (Map.Entry<String, String> f : q.p.entrySet())
            if (!TRANSPORT.contains(f.getKey()) && !f.getKey().equals("email")) profile.put(f.getKey(), f.getValue());
        user.put("profile", profile);
        if (!q.get("name").isEmpty()) user.put("user", q.get("name"));
    }

    /** E31: form fields by param_api_key; e-mail and password are required. */
    static Object signup(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        if (q.get("email").isEmpty() || q.get("password").isEmpty()) return err("2003", "E-mail and password are required");
        if (badEmail(q.get("email"))) return err("2005", "Please enter a valid e-mail");
        synchronized (store()) {
            if (store().userByEmail(q.get("email")) != null) return err("2002", "This e-mail is already registered");
            JSONObject user = new JSONObject().put("user_id", store().newId()).put("email", q.get("email")).put("password", q.get("password"));
            user.put("user", q.get("email")).put("signup_info", new JSONObject());
            takeProfile(user, q);
            store().users.put(user.getString("user_id"), user);
            return loginAnswer(user, store().newSession(user));
        }
    }

    /** Campus sign-up: data is a JSON object of profile fields (uuid keys) and the interests. */
    static Object signup2(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject data;
        try { data = new JSONObject(q.get("data")); } catch (Exception e) { return err("2006", "data must be a JSON object"); }
        String email = data.optString("email", data.optString("a2dbf6a2-e8e1-11e4-8927-04011b82fe01"));
        if (email.isEmpty()) return err("2003", "An e-mail is required");
        synchronized (store()) {
            JSONObject user = store().userByEmail(email);
            if (user == null) {
                user = new JSONObject().put("user_id", store().newId()).put("email", email).put("user", email);
                store().users.put(user.getString("user_id"), user);
            }
            data.remove("email");
            user.put("signup_info", data);
            return loginAnswer(user, store().newSession(user));
        }
    }

    static Object profile(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        return user == null ? e[0] : loginAnswer(user, q.get("code"));
    }

    /** Edits the profile: a JSON data field (campus) goes to signup_info, other fields to the profile. */
    static Object profileEdit(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        synchronized (store()) {
            if (!q.get("data").isEmpty()) {
                JSONObject data;
                try { data = new JSONObject(q.get("data")); } catch (Exception x) { return err("2006", "data must be a JSON object"); }
                JSONObject info = user.optJSONObject("signup_info") == null ? new JSONObject() : user.optJSONObject("signup_info");
                for (Iterator<String> it = data.keys(); it.hasNext(); ) { String k = it.next(); info.put(k, data.get(k)); }
                user.put("signup_info", info);
            }
            takeProfile(user, q);
            return loginAnswer(user, q.get("code"));
        }
    }

    static Object forgotPassword(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject user = store().userByEmail(q.get("email"));
        if (user == null) return err("2004", "No account with this e-mail");
        synchronized (store()) {
            store().messages.add(new JSONObject().put("to", user.optString("email")).put("subject", "Password reset").put("text", "Follow the link to set a new password."));
        }
        return ok(new JSONObject().put("email", user.optString("email")));
    }

    /** The profile form: form_list (faculties, genders...) and interest_list. */
    static Object form(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        return ok(StubServer.data.catalog.optJSONObject("forms"));
    }

    /** A form page's post: kept with its fields; an "email" field must be an e-mail. */
    static Object formReceived(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        if (!q.get("code").isEmpty() && store().userOfSession(q.get("code")) == null) return err("2013", "Your session has ended, please log in again");
        JSONObject fields = new JSONObject();
        for (Map.Entry<String, String> f : q.p.entrySet())
            if (!f.getKey().equals("key") && !f.getKey().equals("code") && !f.getValue().trim().isEmpty()) fields.put(f.getKey(), f.getValue());
        if (fields.length() == 0) return err("3005", "The form is empty");
        if (fields.has("email") && badEmail(fields.getString("email"))) return err("2005", "Please enter a valid e-mail");
        JSONObject user = store().userOfSession(q.get("code"));
        JSONObject post = new JSONObject().put("id", store().newId()).put("user_id", user == null ? "" : user.optString("user_id")).put("fields", fields);
        synchronized (store()) { store().forms.add(post); }
        return ok(new JSONObject().put("id", post.getString("id")));
    }

    /** E17: sends an item by e-mail (kept in the outbox). */
    static Object shareEmail(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        JSONObject item = ActionRoutes.item(q, "item");
        if (item == null) return ActionRoutes.noItem();
        if (badEmail(q.get("email"))) return err("2005", "Please enter a valid e-mail");
        synchronized (store()) {
            store().messages.add(new JSONObject().put("from", user.optString("email")).put("to", q.get("email"))
                    .put("subject", item.optString("name")).put("text", q.get("text")).put("item", item.optString("id")));
        }
        return ok(new JSONObject().put("email", q.get("email")));
    }

    /** E33: track_data_base64 is base64 of the bzip2 of a JSON array of events; kept as it comes. */
    static Object analytics(StubServer.Req q, String kind) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        byte[] raw;
        try { raw = Base64.getDecoder().decode(q.get("track_data_base64").replaceAll("\\s", "")); } catch (IllegalArgumentException x) { return err("4001", "track_data_base64 is not base64"); }
        if (raw.length == 0) return err("4002", "No tracking data");
        JSONObject upload = new JSONObject().put("kind", kind).put("bytes", raw.length).put("bzip2", raw.length > 2 && raw[0] == 'B' && raw[1] == 'Z' && raw[2] == 'h');
        if (raw[0] == '[') upload.put("events", new JSONArray(new String(raw, StandardCharsets.UTF_8)));
        synchronized (store()) { store().analytics.add(upload); }
        return ok(new JSONObject().put("received", raw.length));
    }
}
