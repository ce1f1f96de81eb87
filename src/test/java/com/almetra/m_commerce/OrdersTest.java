package com.almetra.m_commerce;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static com.almetra.m_commerce.CommerceTestSupport.openPage;
import static com.almetra.m_commerce.CommerceTestSupport.startApp;
import static com.almetra.m_commerce.CommerceTestSupport.waitForTop;
import static org.junit.Assert.assertEquals;

import com.almetra.storage.AldanoApp;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {com.android.tu.HostLocalActivityManager.class, HostActivity.class})
public class OrdersTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** An order placed on the server for this device (two notebooks, posted). */
    static String placeOrder() throws Exception {
        String q = "?applayout_id=2006&key=" + AldanoApp.deviceModel + "&uid=" + AldanoApp.androidId;
        get(AldanoApp.userName + "/mcommerce/cart/item_change/" + q + "&atom_id=16021&count=2&clear=1");
        JSONObject push = get(AldanoApp.userName + "/mcommerce/checkout/push/" + q + "&shipping[0]=11&payment[0]=1&address=home");
        return push.getJSONObject("results").getJSONArray("order_list").getJSONObject(0).getString("id");
    }

    static JSONObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Job 3: the order history lists this device's order; a tap opens its detail from the server. */
    @Test
    public void orderListedWithItsDetail() throws Exception {
        startApp();
        String orderId = placeOrder();
        final OrderHistoryActivity history = (OrderHistoryActivity) openPage("order_history_page", null);
        waitFor(() -> history.listView.getAdapter() != null && history.listView.getAdapter().getCount() == 1);
        assertEquals(orderId, history.orders.get(0).getId());
        assertEquals("140 THB", history.orders.get(0).getPrice() + " " + history.orders.get(0).getCurrency());
        history.listView.performItemClick(null, 0, 0);

        final OrderDetailActivity detail = waitForTop(OrderDetailActivity.class);
        waitFor(() -> detail.orderNoText.getText().toString().equals(orderId));
        assertEquals("unpaid", detail.paymentStatusText.getText().toString());
        assertEquals("90 THB", detail.totalPriceText.getText().toString());
        assertEquals("140 THB", detail.totalAmountDueText.getText().toString());
        waitFor(() -> detail.listView.getAdapter() != null && detail.listView.getAdapter().getCount() == 1);
        assertEquals("2", detail.orderItems.get(0).getCount());
    }
}
