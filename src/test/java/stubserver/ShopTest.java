package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

/** Commerce: inventory, cart, checkout, order push, the payment page and orders. */
public class ShopTest extends ServerTestBase
{
    static final String A = "applayout_id=2006&" + K + "&uid=dev9";

    @Test
    public void cartBecomesAnUnpaidOrderThatOnlyATestCanPay() throws Exception
    {
        assertEquals("0", get("/mcommerce/cart/item_change/?" + A + "&atom_id=16011&count=2&clear=0").getString("error_code"));
        assertEquals("3902", get("/mcommerce/cart/item_change/?" + A + "&atom_id=16011&count=4&clear=0").getString("error_code"));
        get("/mcommerce/cart/item_change/?" + A + "&atom_id=16021&count=1&clear=0");
        get("/mcommerce/cart/item_change/?" + A + "&atom_id=16021&count=-1&clear=0");
        JSONObject data = get("/mcommerce/checkout/data/?" + A).getJSONObject("results").getJSONObject("order_data");
        assertEquals(1, data.getJSONArray("cart").length());
        assertEquals("2", data.getJSONArray("cart").getJSONObject(0).getString("count"));
        String tos = data.getJSONArray("policy").getJSONObject(0).getJSONObject("type").getString("tos");
        assertTrue(get("/mcommerce/checkout/policy/?" + A + "&policy_id=" + tos).getJSONObject("results").getString("html").contains("7 days"));
        assertEquals("3906", get("/mcommerce/checkout/push/?" + A + "&shipping[0]=99&payment[0]=1&address=1").getString("error_code"));

        JSONObject links = get("/mcommerce/checkout/push/?" + A + "&shipping%5B0%5D=11&payment%5B0%5D=1&address=1")
                .getJSONObject("results").getJSONArray("order_list").getJSONObject(0);
        String id = links.getString("id");
        assertEquals("3", get("/mcommerce/inventory/?" + A + "&atoms=16011").getJSONArray("results").getJSONObject(0).getString("inventory"));
        assertEquals("3903", get("/mcommerce/checkout/push/?" + A + "&shipping%5B0%5D=11&payment%5B0%5D=1&address=1").getString("error_code"));
        String page = fetch(base() + "/api" + links.getString("go_url"), null);
        assertTrue(page.contains("url=" + base() + "/api" + links.getString("fail_url")));
        JSONObject order = get("/mcommerce/order/view/?" + A + "&order_id=" + id).getJSONObject("results");
        assertEquals("unpaid", order.getString("status"));
        assertEquals("500.00", order.getString("price"));
        assertTrue(StubServer.markPaid(id));
        assertEquals("paid", get("/mcommerce/order/list/?" + A).getJSONObject("results").getJSONArray("order_list").getJSONObject(0).getString("status"));
        assertEquals("3908", get("/mcommerce/order/view/?applayout_id=2006&" + K + "&uid=other&order_id=" + id).getString("error_code"));
    }
}
