/*
 * Drives a full checkout through the app's pages under Robolectric against a stub server: a
 * product detail adds to the cart, then the cart, a shipping form, an order summary and a terms
 * page lead to a payment WebView. The test stands in for the browser by firing the WebView
 * client's page-finished callback itself and by fetching the payment page to find its redirect. It
 * then reopens payment from the terms page, marks the order paid on the server and checks the
 * payment detail page. Each step waits for the expected activity on top of the tab stack before
 * acting on it.
 */
package com.almetra.m_commerce;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static com.almetra.m_commerce.CommerceTestSupport.openPage;
import static com.almetra.m_commerce.CommerceTestSupport.startApp;
import static com.almetra.m_commerce.CommerceTestSupport.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.aldano.startup.R;
import com.almetra.detail.DetailActivity;
import com.almetra.widgetfragment.FormCustomFragmentActivity;
import com.obdavel.stack_tab.TabActivityGroup;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.android.tu.HostLocalActivityManager.class)
public class CheckoutTest {

    /**
     * JUnit runs this after every test, including a failing one, so the stub server is stopped
     * each time.
     */
    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Casts the found view to TextView, so an id that is missing or names another view type fails
     * the test at this call.
     */
    static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The browser's part: the page the WebView was given, fetched, and the URL it sends on to. */
    static String redirectOf(String url) throws Exception {
        // The "\A" delimiter matches only at the start of input, so next() returns the whole body
        // in one token; an empty body makes next() throw.
        try (InputStream in = new URL(url).openStream()) {
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return html.replaceAll("(?s).*url=([^\"]+)\".*", "$1");
        }
    }

    /** A product added from its detail; cart -> shipping form (the address) -> order
     *  summary -> terms -> the server's payment page, which sends the WebView to the fail URL and
     *  closes (order unpaid); paid, the success URL opens the payment detail from the server. */
    @Test
    public void checkoutToUnpaidPaymentAndBack() throws Exception {
        startApp();
        openPage("product_page", null).startDetailPage("product_detail_page", new Intent().putExtra("is_detail_page", true)
                .putExtra("detail_page_item_id", "1601").putExtra("detail_page_type_id", "300"));
        final DetailActivity product = waitForTop(DetailActivity.class);
        // findViewById returns null until the button is in the view tree, so the click waits for
        // it.
        waitFor(() -> product.findViewById(R.id.bt_add_to_card) != null);
        product.findViewById(R.id.bt_add_to_card).performClick();
        final MyCartActivity cart = waitForTop(MyCartActivity.class);
        // The checkout click is held back until the cart data has content.
        waitFor(() -> cart.checkOutData.length() > 0);
        cart.checkOutText.performClick();

        FormCustomFragmentActivity shipping = waitForTop(FormCustomFragmentActivity.class);
        // Values go to form fields by index, 0 for the name and 1 for the e-mail; the terms page
        // and server both see them joined.
        shipping.onTextEntered("Ann Lee", 0);
        shipping.onTextEntered("ann@mail.example", 1);
        shipping.submitForm();

        OrderSummaryActivity summary = waitForTop(OrderSummaryActivity.class);
        assertEquals("250 THB", text(summary, R.id.product_total_amount));
        assertEquals("40 THB", text(summary, R.id.product_vat));
        summary.confirmButton.performClick();

        final TermofServiceActivity terms = waitForTop(TermofServiceActivity.class);
        waitFor(() -> terms.acceptButton.isClickable());
        assertEquals("Terms of sale", terms.topDetailView.getText().toString());
        assertEquals("Ann+Lee%2C+ann%40mail.example", terms.address);
        terms.acceptButton.performClick();

        final PaymentActivity payment = waitForTop(PaymentActivity.class);
        assertEquals(payment.goUrl, shadowOf(payment.webView).getLastLoadedUrl());
        // The payment page loaded, its wait dialog closes.
        final ProgressDialog wait = ReflectionHelpers.getField(payment, "progressDialog");
        assertTrue(wait.isShowing());
        // Robolectric's WebView loads nothing, so the test reports the page as finished itself,
        // which is what closes the dialog.
        shadowOf(payment.webView).getWebViewClient().onPageFinished(payment.webView, payment.goUrl);
        waitFor(() -> !wait.isShowing());
        // The order id comes from the first entry of order_list in the data handed to the payment
        // page.
        String orderId = new JSONObject(payment.pushData).getJSONArray("order_list").getJSONObject(0).getString("id");
        assertEquals("unpaid", StubServer.store().order(orderId).getString("status"));
        assertEquals("Ann Lee, ann@mail.example", StubServer.store().order(orderId).getString("address"));
        // The test fetches the payment page itself and follows its redirect by hand.
        String next = redirectOf(payment.goUrl);
        assertEquals(payment.failUrl, next);
        // Reporting the fail URL as finished is what makes the payment page finish.
        shadowOf(payment.webView).getWebViewClient().onPageFinished(payment.webView, next);

        // The page closes itself (on the device its finish returns the tab stack to the terms page).
        waitFor(() -> payment.isFinishing());

        // Reopens payment with the same push data the terms page kept.
        terms.startDetailPage("payment_page", new Intent().putExtra("check_out_push_str_data", terms.pushData));
        // The second check rules out the old, finishing instance still being on top.
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() instanceof PaymentActivity
                && TabActivityGroup.getCurrentStackActivity() != payment);
        final PaymentActivity again = (PaymentActivity) TabActivityGroup.getCurrentStackActivity();
        // The order is marked paid before the success URL is reported, so the detail page reads
        // status "paid".
        StubServer.markPaid(orderId);
        shadowOf(again.webView).getWebViewClient().onPageFinished(again.webView, again.successUrl);
        final PaymentDetailActivity detail = waitForTop(PaymentDetailActivity.class);
        waitFor(() -> detail.orderStatusView.getText().toString().equals("paid"));
        assertEquals(orderId, detail.orderIdView.getText().toString());
        assertEquals("300 THB", detail.totalAmountDueView.getText().toString());
    }
}
