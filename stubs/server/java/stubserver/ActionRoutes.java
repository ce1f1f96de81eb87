package stubserver;

import static stubserver.StubServer.badKey;
import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.put;
import static stubserver.StubServer.text;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: comments (E10-E12), item status (E13), wallet (E14), coupon and reward use
 * (E15), share links (E16), QR scans (E19) and member cards (E20-E22, reward history).
 */
final class ActionRoutes
{
    private ActionRoutes() {}

    /**
     * Each path is mapped to its handler in the shared route map; put replaces any handler already
     * mapped to the same path.
     */
    static void register(Map<String, StubServer.Route> r)
    {
        r.put("/comment/", ActionRoutes::comments);
        r.put("/comment/add/", ActionRoutes::commentAdd);
        r.put("/comment/delete/", ActionRoutes::commentDelete);
        r.put("/status/", ActionRoutes::status);
        r.put("/action/wallet/", ActionRoutes::wallet);
        r.put("/redeem/coupon/button/use/", ActionRoutes::use);
        r.put("/share/facebook/", ActionRoutes::facebookShare);
        r.put("/share/item/", ActionRoutes::sharePage);
        r.put("/qr/scan/", ActionRoutes::qrScan);
        r.put("/membercard/", ActionRoutes::memberCards);
        r.put("/membercard/add/", ActionRoutes::memberCardAdd);
        r.put("/membercard/reward/", ActionRoutes::rewards);
        r.put("/membercard/reward/history/", ActionRoutes::rewardHistory);
    }

    private static Store store() { return StubServer.store; }

    /**
     * Fixed-width timestamps compare as strings in time order, which status and use rely on when
     * they check an item's end field, as long as that field uses this same format.
     */
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** The item that the request names under key, or null when unknown or deleted. */
    static JSONObject item(StubServer.Req q, String key)
    {
        // A deleted item is treated exactly like an unknown id, so every caller answers both cases
        // the same way.
        JSONObject item = StubServer.data.item(q.get(key));
        return item == null || StubServer.data.deleted(item) ? null : item;
    }

    static JSONObject noItem() { return err("3001", "No such item"); }

    static Object comments(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        if (item(q, "item") == null) return noItem();
        List<JSONObject> list = store().comments.getOrDefault(q.get("item"), List.of());
        // The list is copied into the JSONArray under the store lock, because commentAdd and
        // commentDelete change the same list under that lock.
        synchronized (store()) { return ok(put(new JSONObject(), "comment_list", new JSONArray(list))); }
    }

    /** E11: the message comes URL-encoded inside the form, and is kept and listed that way. */
    static Object commentAdd(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        if (item(q, "item") == null) return noItem();
        // Decoding serves only this emptiness check: a message such as "%20%20" decodes to blanks
        // and is refused, while an accepted message is stored still encoded.
        if (URLDecoder.decode(q.get("message"), StandardCharsets.UTF_8).trim().isEmpty()) return err("3002", "Please write a comment");
        // newId gives a string, but the id is stored as a JSON number; commentDelete reads it back
        // with optString, so 12 compares as "12".
        JSONObject c = put(new JSONObject(), "id", Integer.parseInt(store().newId()));
        put(put(c, "display", user.optString("user")), "message", q.get("message"));
        // The picture link is built from the request's base, so user 42 gets base +
        // "/image/user42.png".
        put(put(c, "user_image", q.base + "/image/user" + user.optString("user_id") + ".png"), "timestamp", now());
        put(c, "user_id", Long.parseLong(user.optString("user_id")));
        // Each new comment goes in at index 0, so the list and the comments reply stay newest
        // first.
        synchronized (store()) { store().comments.computeIfAbsent(q.get("item"), k -> new ArrayList<>()).add(0, c); }
        return ok(c);
    }

    static Object commentDelete(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        synchronized (store()) {
            // An item with no comments yields an empty list, so the loop does nothing and the
            // reply is 3003.
            List<JSONObject> list = store().comments.getOrDefault(q.get("item"), new ArrayList<>());
            for (JSONObject c : list)
                if (c.optString("id").equals(q.get("comment"))) {
                    // Both ids go through optString, so a numeric 42 and the text "42" compare
                    // equal.
                    if (!c.optString("user_id").equals(user.optString("user_id"))) return err("3004", "You can only delete your own comments");
                    // The method returns straight after the remove, so the loop's iterator is
                    // never advanced over the changed list.
                    list.remove(c);
                    return ok(put(new JSONObject(), "id", q.get("comment")));
                }
        }
        return err("3003", "No such comment");
    }

    /** The status of an item for a user (null user: nobody logged in): wallet, redeem, stamps, cards. */
    static JSONObject status(JSONObject item, JSONObject user)
    {
        // Uses, last-use times and stamps all share the key "userId:itemId", for example "42:7";
        // with no user the prefix is empty.
        String uid = user == null ? "" : user.optString("user_id"), id = item.optString("id"), key = uid + ":" + id;
        JSONObject redeemCfg = item.optJSONObject("redeem") == null ? new JSONObject() : item.optJSONObject("redeem");
        int used = store().uses.getOrDefault(key, 0);
        long last = store().lastUse.getOrDefault(key, 0L), cooldown = redeemCfg.optLong("cooldown");
        // The cooldown is in milliseconds: with last = 1,000, cooldown = 60,000 and now = 31,000,
        // wait is 30,000; once the cooldown has passed the result is clamped to 0.
        long wait = Math.max(0, last + cooldown - System.currentTimeMillis());
        // The limit defaults to 1, so a single use exhausts an item unless it sets its own limit;
        // with limit 3, two uses still leave it usable.
        boolean usedUp = used > 0 && used >= redeemCfg.optInt("limit", 1), cooling = used > 0 && wait > 0;
        JSONObject redeem = put(put(new JSONObject(), "is_text", false), "text", "");
        // is_use: the item can be used now (not used up, not cooling down, not expired).
        put(put(redeem, "is_use", !usedUp && !cooling && (item.optString("end").isEmpty() || item.optString("end").compareTo(now()) >= 0)), "type_display", redeemCfg.optString("type_display"));
        put(put(put(redeem, "is_sendmail", false), "is_countdown", false), "countdown", 0);
        put(put(redeem, "is_cooldown", cooling), "cooldown", wait);
        // confirm_html is the app's format string: %s takes the minutes the code stays shown.
        put(put(redeem, "last_used", last == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(last))), "confirm_html",
                "<p>Use " + text(item, "name").replace("%", "%%") + " now? The code is shown for %s minutes.</p>");
        JSONObject s = put(put(new JSONObject(), "id", id), "type", item.optString("type"));
        put(s, "is_wallet", !uid.isEmpty() && store().wallet(uid).contains(id));
        // The code appears only after at least one use and is tied to the user, for example
        // "ABC-42".
        put(put(s, "code", used > 0 ? item.optString("code") + "-" + uid : ""), "redeem", redeem);
        JSONArray collect = new JSONArray();
        // A missing stamp_total reads as 0, so that item gets no collect entry.
        int stamps = store().stamps.getOrDefault(key, 0), total = item.optInt("stamp_total");
        // The user's card: "collect" slots, "user_stamp" of them stamped; status "0" collecting, "1" full (to redeem).
        if (total > 0) {
            JSONObject c = put(put(new JSONObject(), "id", id + "-1"), "collect", total);
            put(put(c, "status", stamps < total ? "0" : "1"), "status_display", stamps < total ? "Collecting" : "Full");
            collect.put(put(put(put(c, "user_stamp", stamps), "datetime_redeem", ""), "code", ""));
        }
        put(s, "collect_list", collect);
        JSONArray cards = new JSONArray();
        if (!uid.isEmpty())
            for (JSONObject card : store().cards(uid)) if (card.optString("id").equals(id)) cards.put(card);
        return put(s, "membercard_list", cards);
    }

    /** E13: an array with the status of the item; anonymous when no code is sent. */
    static Object status(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject user = null;
        // Once a code is sent, it must name a live session; a stale one gives the error reply
        // rather than an anonymous status.
        if (!q.get("code").isEmpty()) {
            JSONObject[] e = new JSONObject[1];
            if ((user = StubServer.user(q, e)) == null) return e[0];
        }
        // This route reads the item from the "items" parameter, not from "item".
        JSONObject item = item(q, "items");
        if (item == null) return noItem();
        return ok(new JSONArray().put(status(item, user)));
    }

    /** E14: toggles the item in the user's wallet. */
    static Object wallet(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        if (item(q, "item") == null) return noItem();
        java.util.Set<String> wallet = store().wallet(user.optString("user_id"));
        synchronized (wallet) {
            // Set.remove reports whether the item was present: a second call on the same item
            // removes it and replies with code 3401.
            if (wallet.remove(q.get("item"))) return ok(put(put(new JSONObject(), "code", "3401"), "msg", "removed"));
            wallet.add(q.get("item"));
        }
        return ok(put(new JSONObject(), "msg", "wallet"));
    }

    /**
     * E15: a coupon (type 1) or a reward (type 41) is used: 3506 with the code on success; else
     * 3515 expired, 3514 used up, 3516 cooling down, 3520 no member card, 3518 too few points,
     * 3599 not usable, each with the item's status.
     */
    static Object use(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        JSONObject item = item(q, "item");
        if (item == null) return noItem();
        String uid = user.optString("user_id"), key = uid + ":" + item.optString("id");
        // Checking and recording run under one store lock, so two requests at once can't both pass
        // the limit check.
        synchronized (store()) {
            // The status before the use is kept so that every refusal carries it.
            JSONObject before = status(item, user), redeem = before.optJSONObject("redeem");
            if (item.optString("type").equals("41")) {
                JSONObject card = null;
                // If several cards match, the last one wins; memberCardAdd allows only one per
                // item for each user.
                for (JSONObject c : store().cards(uid)) if (c.optString("id").equals(item.optString("card_id"))) card = c;
                if (card == null) return err("3520", "Add the member card first", before);
                // Points are stored as strings and optInt parses them: 120 points and a cost of 50
                // leave "70".
                int points = card.optInt("point"), cost = item.optInt("point_cost");
                if (points < cost) return err("3518", "Not enough points", before);
                put(card, "point", String.valueOf(points - cost));
                store().history(uid).add(0, now() + "  " + item.optString("name") + "  -" + cost + " points");
            } else if (item.optString("type").equals("1")) {
                // Expiry is tested before cooldown and before use, so an expired coupon reports
                // 3515, and a coupon that is both cooling down and used up reports 3516.
                if (item.optString("end").compareTo(now()) < 0) return err("3515", "This coupon has expired", before);
                if (redeem.optBoolean("is_cooldown")) return err("3516", "Please wait before using it again", before);
                if (!redeem.optBoolean("is_use")) return err("3514", "This coupon has been used", before);
            } else {
                return err("3599", "This item cannot be used", before);
            }
            // Both kinds of item record their use here, and that use feeds the status built next.
            store().uses.merge(key, 1, Integer::sum);
            store().lastUse.put(key, System.currentTimeMillis());
            JSONObject after = status(item, user);
            // This code overrides the one status gives; it falls back to the item id when the item
            // has no code, for example "7-42".
            put(after, "code", item.optString("code", item.optString("id")) + "-" + uid);
            // Success also goes out through err, with code 3506, as the class comment lists.
            return err("3506", "Show this code at the counter", after);
        }
    }

    /** E16: a link to this server's page of the item. */
    static Object facebookShare(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        // A session is checked only when a code is sent, so anonymous sharing is allowed.
        if (!q.get("code").isEmpty() && store().userOfSession(q.get("code")) == null) return err("2013", "Your session has ended, please log in again");
        if (item(q, "item") == null) return noItem();
        return ok(put(new JSONObject(), "url", q.base + "/api/share/item/?item=" + q.get("item")));
    }

    static Object sharePage(StubServer.Req q)
    {
        JSONObject item = item(q, "item");
        // This page needs no API key, so the shared link opens in any browser.
        if (item == null) return null;
        String html = "<html><head><title>" + text(item, "name") + "</title></head><body><h1>" + text(item, "name")
                + "</h1><p>" + text(item, "desc") + "</p></body></html>";
        return new StubServer.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String s) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        // Each byte becomes two lowercase hex digits, giving a 32-character digest.
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /**
     * E19: check_code must be md5(qrKey[0..16] + qr + qrKey[16..32]); qr names an item by its
     * "qr" field or its id. A stamp card (or is_stamp=T) gets one stamp for the user.
     */
    static Object qrScan(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        String key = StubServer.data.qrKey, qr = q.get("qr");
        // qrKey must hold at least 32 characters, or substring throws; its two 16-character halves
        // surround the scanned text.
        if (!md5(key.substring(0, 16) + qr + key.substring(16, 32)).equals(q.get("check_code"))) return err("3701", "This QR code is not valid");
        JSONObject item = null;
        // An item matches on its "qr" field or its id, and if several match the last one found
        // wins.
        for (JSONObject i : StubServer.data.items.values()) if (qr.equals(i.optString("qr")) || qr.equals(i.optString("id"))) item = i;
        if (item == null || StubServer.data.deleted(item)) return err("3702", "Unknown QR code");
        JSONObject res = put(put(new JSONObject(), "id", item.optString("id")), "type", item.optString("type"));
        if (item.optString("type").equals("3") || q.get("is_stamp").equalsIgnoreCase("T")) {
            String k = user.optString("user_id") + ":" + item.optString("id");
            // When stamp_total is missing it reads as 0, and the check below then refuses every
            // scan as full, since 0 ≥ 0.
            int total = item.optInt("stamp_total");
            synchronized (store()) {
                int have = store().stamps.getOrDefault(k, 0);
                if (have >= total) return err("3703", "This card is already full");
                store().stamps.put(k, have + 1);
                // For example, with 2 stamps and a total of 10 the reply reads "3 of 10 stamps".
                return ok(put(put(res, "status_title", "Stamp added"), "status_text", (have + 1) + " of " + total + " stamps"));
            }
        }
        // Items that are not stamp cards simply echo their name and description.
        return ok(put(put(res, "status_title", item.optString("name")), "status_text", item.optString("desc")));
    }

    /**
     * E20: the app's member cards, the items of type 4 (the key is spelt "mambercard_list", as the
     * app reads it); whether the user holds one is in the card's status (E13, membercard_list).
     */
    static Object memberCards(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        JSONArray cards = new JSONArray();
        for (JSONObject i : StubServer.data.items.values())
            if (i.optString("type").equals("4") && !StubServer.data.deleted(i)) cards.put(put(new JSONObject(), "id", i.optString("id")));
        return ok(put(new JSONObject(), "mambercard_list", cards));
    }

    /** E21: adds a card (8 to 16 digits) of a member card item, once per user. */
    static Object memberCardAdd(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        JSONObject item = item(q, "item");
        if (item == null || !item.optString("type").equals("4")) return noItem();
        // The whole value must be digits: "12345678" passes, while "1234-5678" and a 17-digit
        // number fail.
        if (!q.get("barcode_code").matches("\\d{8,16}")) return err("3801", "The card number must have 8 to 16 digits");
        String uid = user.optString("user_id");
        synchronized (store()) {
            for (JSONObject c : store().cards(uid))
                if (c.optString("id").equals(item.optString("id"))) return err("3802", "You already have this card");
            JSONObject card = put(put(new JSONObject(), "id", item.optString("id")), "code", q.get("barcode_code"));
            // Points are stored as a string, like use writes them, starting at the item's
            // initial_point or at "0" when that is missing.
            store().cards(uid).add(put(card, "point", String.valueOf(item.optInt("initial_point"))));
            store().history(uid).add(0, now() + "  " + item.optString("name") + " added");
            return ok(card);
        }
    }

    /** E22: the rewards of a member card item. */
    static Object rewards(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        // This checks only that the item exists, not that it is a member card; the rows are the
        // type 41 items whose card_id is the requested id.
        if (item(q, "item") == null) return noItem();
        JSONArray rows = new JSONArray();
        for (JSONObject i : StubServer.data.items.values())
            if (i.optString("type").equals("41") && i.optString("card_id").equals(q.get("item"))) rows.put(put(new JSONObject(), "id", i.optString("id")));
        return ContentRoutes.withUpdates(ok(put(new JSONObject(), "reward_list", rows)), q);
    }

    static Object rewardHistory(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject[] e = new JSONObject[1];
        JSONObject user = StubServer.user(q, e);
        if (user == null) return e[0];
        JSONArray rows = new JSONArray();
        synchronized (store()) {
            // Lines were added at index 0, so the history is listed newest first.
            for (String line : store().history(user.optString("user_id"))) rows.put(put(new JSONObject(), "display", line));
        }
        return ok(put(new JSONObject(), "member_card_reward_history_list", rows));
    }
}
