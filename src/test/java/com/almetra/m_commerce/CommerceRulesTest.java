/*
 * Checks the cart's arithmetic and the checkout chain's page wiring against the fixed CHECKOUT
 * JSON. The cart gets a reply through onSuccess directly, with a request tagged as checkout data,
 * so its totals come from CHECKOUT and not from the server. The order summary and terms pages are
 * opened with the same JSON as the check_out_str_data extra. The chain test maps each page's next
 * component id from the downloaded config to its activity class, then accepts the terms and
 * expects the server's empty-cart refusal in a dialog.
 */
package com.almetra.m_commerce;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static com.almetra.m_commerce.CommerceTestSupport.openPage;
import static com.almetra.m_commerce.CommerceTestSupport.startApp;
import static com.almetra.m_commerce.CommerceTestSupport.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.TextView;

import com.aldano.startup.R;
import com.almetra.config.PageConfig;
import com.almetra.storage.AldanoApp;
import com.almetra.widgetfragment.FormCustomFragmentActivity;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.page.BasePageActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.android.tu.HostLocalActivityManager.class)
public class CommerceRulesTest {

    /**
     * Two cart lines: two pens at 10.5 each with a markup price of 12, and one cap at 3 with equal
     * markup and retail prices, so only the pens add to the amount saved.
     */
    static final String CHECKOUT = "{\"order_data\":{\"format\":{\"currency\":{\"short\":\"THB\"}},\"cart\":["
            + "{\"name\":\"Pen\",\"count\":\"2\",\"price\":\"10.5\",\"price_markup\":\"12\",\"price_retail\":\"10.5\",\"atom_id\":\"1\"},"
            + "{\"name\":\"Cap\",\"count\":\"1\",\"price\":\"3\",\"price_markup\":\"3\",\"price_retail\":\"3\",\"atom_id\":\"2\"}],"
            + "\"policy\":[{\"type\":{\"tos\":\"701\"}}],\"payment\":[{\"method\":[{\"id\":\"1\"}]}],"
            + "\"shipping\":{\"shipping_list\":[{\"country\":[{\"shipping\":[{\"id\":\"11\"}]}]}]}}}";

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Totals: the cart sums count and price*count, the order summary the same total; a line
     *  whose count is not a number leaves the cart in the no-item state. */
    @Test
    public void cartAndSummaryTotals() throws Exception {
        startApp();
        final MyCartActivity cart = (MyCartActivity) openPage("my_cart_page", null);
        // The cart's own load from the server is awaited before the test feeds in its reply.
        waitFor(() -> cart.checkOutData.length() > 0);
        Bundle tag = new Bundle();
        tag.putBoolean("tag_check_out_data", true);
        // The bundle flag tag_check_out_data marks the request, so onSuccess treats the reply as
        // checkout data.
        LoadRequest request = new LoadRequest("checkout", cart, tag, Priority.HIGH, false, null, false);
        cart.onSuccess(request, "{\"error_code\":\"0\",\"results\":" + CHECKOUT + "}");
        // Idling the main looper runs the view updates the reply posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The quantity is 2 + 1 = 3 and the price is 2 × 10.5 + 1 × 3 = 24, shown without
        // decimals.
        assertEquals("3", cart.quantityText.getText().toString());
        assertEquals("24", cart.priceText.getText().toString());
        // With the cap's count changed to "one" the count cannot be parsed, and the cart is
        // expected to set showNoItem.
        cart.onSuccess(request, "{\"error_code\":\"0\",\"results\":" + CHECKOUT.replace("\"count\":\"1\"", "\"count\":\"one\"") + "}");
        assertEquals(true, cart.showNoItem);

        Bundle extras = new Bundle();
        extras.putString("check_out_str_data", CHECKOUT);
        OrderSummaryActivity summary = (OrderSummaryActivity) openPage("order_summary_page", extras);
        // The summary shows the same total of 24, followed by the currency's short name THB.
        assertEquals("24 THB", ((TextView) summary.findViewById(R.id.product_total_amount)).getText().toString());
        // The markup saved is per unit: 12 - 10.5 for each of the two pens.
        TextView saved = summary.findViewById(R.id.product_vat);
        assertTrue(saved.isShown());
        // The saving is (12 − 10.5) × 2 = 3 from the pens plus 0 from the cap.
        assertEquals("3 THB", saved.getText().toString());
    }

    /** The checkout chain: each page's next page id, from the config, opens the next screen;
     *  a push the server refuses (empty cart) shows its message instead of the payment page. */
    @Test
    public void checkoutChainPageIds() throws Exception {
        startApp();
        // Each next-page id is a field of the page's PageConfig, and getPageClass maps that id to
        // the activity that opens.
        assertEquals(FormCustomFragmentActivity.class, BasePageActivity.getPageClass(config("my_cart_page").shippingComponentId));
        assertEquals(OrderSummaryActivity.class, BasePageActivity.getPageClass(config("shipping_page").orderSummaryComponentId));
        assertEquals(TermofServiceActivity.class, BasePageActivity.getPageClass(config("order_summary_page").termOfServiceComponentId));
        assertEquals(PaymentActivity.class, BasePageActivity.getPageClass(config("term_of_service_page").paymentComponentId));
        assertEquals(PaymentDetailActivity.class, BasePageActivity.getPageClass(config("payment_page").paymentDetailComponentId));
        assertEquals(OrderDetailActivity.class, BasePageActivity.getPageClass(config("order_history_page").orderDetailComponentId));

        Bundle extras = new Bundle();
        extras.putString("check_out_str_data", CHECKOUT);
        final TermofServiceActivity terms = (TermofServiceActivity) openPage("term_of_service_page", extras);
        waitFor(() -> terms.acceptButton.isClickable());
        terms.acceptButton.performClick();
        // Any shown AlertDialog may carry the refusal, not only the latest, so every shown
        // dialog's message is compared.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.AlertDialog
                && "Your cart is empty".equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()))));
        // The terms page is still on top, so no payment page opened.
        assertEquals(terms, waitForTop(TermofServiceActivity.class));
    }

    /**
     * Reads a page's PageConfig from AldanoApp's page component; both tests call it after startApp
     * has loaded the config.
     */
    static PageConfig config(String pageId) {
        return AldanoApp.getPageComponent(pageId).properties.myPageConfig;
    }
}
