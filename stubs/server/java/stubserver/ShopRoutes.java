package stubserver;

import static stubserver.StubServer.badKey;
import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in server: commerce (E23-E29): inventory, cart, checkout data, policy, order push, the
 * payment page, order view and order list. Carts and orders are kept per uid (device id). The
 * payment page never takes a payment: it sends the browser to the order's fail URL, and orders
 * stay "unpaid" until a test calls StubServer.markPaid.
 */
final class ShopRoutes
{
    private ShopRoutes() {}

    static void register(Map<String, StubServer.Route> r)
    {
        r.put("/mcommerce/inventory/", ShopRoutes::inventory);
        r.put("/mcommerce/cart/item_change/", ShopRoutes::cartChange);
        r.put("/mcommerce/cart/item_list/", ShopRoutes::cartList);
        r.put("/mcommerce/checkout/data/", ShopRoutes::checkoutData);
        r.put("/mcommerce/checkout/policy/", ShopRoutes::policy);
        r.put("/mcommerce/checkout/push/", ShopRoutes::checkoutPush);
        r.put("/mcommerce/payment/", ShopRoutes::paymentPage);
        r.put("/mcommerce/payment/success/", q -> resultPage(q, "Payment received"));
        r.put("/mcommerce/payment/fail/", q -> resultPage(q, "Payment not completed"));
        r.put("/mcommerce/order/view/", ShopRoutes::orderView);
        r.put("/mcommerce/order/list/", ShopRoutes::orderList);
    }

    private static Store store() { return StubServer.store; }

    private static JSONObject shop() { return StubServer.data.catalog.optJSONObject("shop"); }

    /** The product item and the atom of an atom id, or null. */
    static JSONObject[] atom(String atomId)
    {
        for (JSONObject item : StubServer.data.items.values()) {
            JSONArray atoms = item.optJSONArray("atom");
            for (int i = 0; atoms != null && i < atoms.length(); i++)
                if (atoms.optJSONObject(i).optString("id").equals(atomId)) return new JSONObject[]{item, atoms.optJSONObject(i)};
        }
        return null;
    }

    /** Stock left: the atom's inventory less what orders took. */
    static int stock(JSONObject atom)
    {
        return atom.optInt("inventory") - store().sold.getOrDefault(atom.optString("id"), 0);
    }

    static Object noUid() { return err("3900", "uid is required"); }

    static Object inventory(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        JSONArray rows = new JSONArray();
        for (String id : q.get("atoms").split(",")) {
            JSONObject[] a = atom(id.trim());
            if (a != null) rows.put(new JSONObject().put("id", id.trim()).put("inventory", String.valueOf(stock(a[1]))));
        }
        return ok(rows);
    }

    /** E24: adds count (negative removes) of an atom; clear=1 empties the cart first. */
    static Object cartChange(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        if (q.get("uid").isEmpty()) return noUid();
        JSONObject[] a = atom(q.get("atom_id"));
        if (a == null) return err("3901", "No such product");
        int delta;
        try { delta = Integer.parseInt(q.get("count")); } catch (NumberFormatException e) { return err("3904", "count must be a number"); }
        synchronized (store()) {
            Map<String, Integer> cart = store().cart(q.get("uid"));
            if (q.get("clear").equals("1")) cart.clear();
            int now = cart.getOrDefault(q.get("atom_id"), 0) + delta;
            if (now > stock(a[1])) return err("3902", "Only " + stock(a[1]) + " left in stock");
            if (now <= 0) cart.remove(q.get("atom_id")); else cart.put(q.get("atom_id"), now);
            return ok(new JSONObject().put("atom_id", q.get("atom_id")).put("count", String.valueOf(Math.max(now, 0))));
        }
    }

    /** A cart row in the CartItemModel shape. */
    static JSONObject cartItem(String atomId, int count) throws Exception
    {
        JSONObject[] a = atom(atomId);
        JSONObject item = a[0], at = a[1];
        return new JSONObject().put("id", atomId).put("atom_id", atomId).put("aldano_id", item.optString("id")).put("name", item.optString("name"))
                .put("sku", at.optString("sku")).put("count", String.valueOf(count)).put("price", at.optString("price"))
                .put("price_markup", at.optString("price_markup")).put("price_retail", at.optString("price_retail")).put("discount", "0")
                .put("tax", at.optString("tax_value")).put("vender_id", "1").put("default_info", item.optJSONObject("default_info"))
                .put("variant", at.optJSONArray("variant"));
    }

    static JSONArray cart(String uid) throws Exception
    {
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, Integer> e : store().cart(uid).entrySet()) rows.put(cartItem(e.getKey(), e.getValue()));
        return rows;
    }

    static Object cartList(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        if (q.get("uid").isEmpty()) return noUid();
        JSONArray rows = new JSONArray();
        synchronized (store()) {
            for (Map.Entry<String, Integer> e : store().cart(q.get("uid")).entrySet())
                rows.put(new JSONObject().put("id", atom(e.getKey())[0].optString("id")).put("atom_id", e.getKey()).put("count", String.valueOf(e.getValue())));
        }
        return ok(new JSONObject().put("item_list", rows));
    }

    /** E25: the cart with the shop's currency, policy, payment methods and shipping options. */
    static Object checkoutData(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        if (q.get("uid").isEmpty()) return noUid();
        JSONObject shop = shop();
        JSONArray policy = new JSONArray(), payment = new JSONArray(), countries = new JSONArray();
        JSONArray policies = shop.getJSONArray("policies");
        for (int i = 0; i < policies.length(); i++)
            policy.put(new JSONObject().put("type", new JSONObject().put("tos", policies.getJSONObject(i).getString("id"))));
        payment.put(new JSONObject().put("method", shop.getJSONArray("payments")));
        countries.put(new JSONObject().put("name", "Thailand").put("shipping", shop.getJSONArray("shipping")));
        JSONObject data = new JSONObject().put("format", shop.getJSONObject("format")).put("policy", policy).put("payment", payment)
                .put("shipping", new JSONObject().put("shipping_list", new JSONArray().put(new JSONObject().put("country", countries))));
        synchronized (store()) { data.put("cart", cart(q.get("uid"))); }
        return ok(new JSONObject().put("order_data", data));
    }

    static JSONObject find(String array, String id)
    {
        JSONArray all = shop().optJSONArray(array);
        for (int i = 0; i < all.length(); i++) if (all.optJSONObject(i).optString("id").equals(id)) return all.optJSONObject(i);
        return null;
    }

    static Object policy(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject p = find("policies", q.get("policy_id"));
        if (p == null) return err("3905", "No such policy");
        return ok(new JSONObject().put("title", p.getString("title")).put("html", p.getString("html")));
    }

    /** E27: turns the cart into an unpaid order and gives its payment page and result URLs. */
    static Object checkoutPush(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        if (q.get("uid").isEmpty()) return noUid();
        JSONObject ship = find("shipping", q.get("shipping[0]"));
        if (ship == null) return err("3906", "Please choose a shipping option");
        if (find("payments", q.get("payment[0]")) == null) return err("3907", "Please choose a payment method");
        synchronized (store()) {
            Map<String, Integer> cart = store().cart(q.get("uid"));
            if (cart.isEmpty()) return err("3903", "Your cart is empty");
            for (Map.Entry<String, Integer> e : cart.entrySet())
                if (e.getValue() > stock(atom(e.getKey())[1])) return err("3902", "Only " + stock(atom(e.getKey())[1]) + " left in stock");
            JSONArray items = cart(q.get("uid"));
            double price = 0;
            for (int i = 0; i < items.length(); i++) price += items.getJSONObject(i).getDouble("price") * items.getJSONObject(i).getInt("count");
            for (Map.Entry<String, Integer> e : cart.entrySet()) store().sold.merge(e.getKey(), e.getValue(), Integer::sum);
            cart.clear();
            String id = store().newId();
            JSONObject order = new JSONObject().put("id", id).put("order_id", id).put("uid", q.get("uid")).put("status", "unpaid")
                    .put("time_created", ActionRoutes.now()).put("price", String.format(java.util.Locale.US, "%.2f", price))
                    .put("price_shipping", ship.getString("price")).put("address", q.get("address"))
                    .put("format", shop().getJSONObject("format")).put("order_item", items);
            store().orders.put(id, order);
            JSONObject links = new JSONObject().put("id", id).put("go_url", "/mcommerce/payment/?order_id=" + id)
                    .put("success_url", "/mcommerce/payment/success/?order_id=" + id).put("fail_url", "/mcommerce/payment/fail/?order_id=" + id);
            return ok(new JSONObject().put("order_list", new JSONArray().put(links)));
        }
    }

    static StubServer.Page html(String body)
    {
        return new StubServer.Page("text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** E28: the payment page takes no payment; it sends the browser on to the fail URL. */
    static Object paymentPage(StubServer.Req q)
    {
        JSONObject order = store().order(q.get("order_id"));
        if (order == null) return null;
        String fail = q.base + "/api/mcommerce/payment/fail/?order_id=" + q.get("order_id");
        return html("<meta http-equiv=\"refresh\" content=\"0; url=" + fail + "\"><p>Order " + q.get("order_id")
                + ": no payment can be taken here.</p><a href=\"" + fail + "\">Back</a>");
    }

    static Object resultPage(StubServer.Req q, String title)
    {
        JSONObject order = store().order(q.get("order_id"));
        if (order == null) return null;
        return html("<h1>" + title + "</h1><p>Order " + q.get("order_id") + " is " + order.optString("status") + ".</p>");
    }

    /** E29: one order of this uid. */
    static Object orderView(StubServer.Req q)
    {
        if (badKey(q) != null) return badKey(q);
        JSONObject order = store().order(q.get("order_id"));
        if (order == null || !order.optString("uid").equals(q.get("uid"))) return err("3908", "No such order");
        synchronized (store()) { return ok(order); }
    }

    static Object orderList(StubServer.Req q) throws Exception
    {
        if (badKey(q) != null) return badKey(q);
        if (q.get("uid").isEmpty()) return noUid();
        JSONArray rows = new JSONArray();
        synchronized (store()) {
            for (JSONObject o : store().orders.values())
                if (o.optString("uid").equals(q.get("uid"))) rows.put(o);
        }
        return ok(new JSONObject().put("order_list", rows));
    }
}
