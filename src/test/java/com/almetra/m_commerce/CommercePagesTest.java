/*
 * Checks the cart and the checkout chain by walking the app's screens with ListsTestSupport's
 * helpers. The add helper opens the product list, taps a row, waits for the detail, adds through
 * the given atom id and returns the cart that opens. One test adds two products, removes one after
 * confirming and checks that checkout hands the cart's data to the shipping form. The other starts
 * from the order summary with a ready address, follows terms and payment, and finds the order in
 * the history with its detail.
 */
package com.almetra.m_commerce;

import static com.almetra.listview.ListsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AbsListView;

import com.almetra.detail.DetailTestAccess;
import com.almetra.widgetfragment.FormCustomFragmentActivity;

import app.page.BasePageActivity;
import app.resources.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Cart, checkout chain and orders, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommercePagesTest {

    @Before public void setUp() throws Exception { start(); }

    @After public void tearDown() throws Exception { stop(); }

    /** Adds a product from its detail's add control (the atom the product fragment chose). */
    static MyCartActivity add(int row, String atomId) throws Exception {
        BasePageActivity products = openTab("product_page");
        // The product list is expected to show three rows; the click passes the row index as both
        // position and id.
        rows(products, 3).performItemClick(null, row, row);
        waitFor(() -> DetailTestAccess.isDetail(current()));
        DetailTestAccess.addToCart(current(), atomId);
        waitFor(() -> current() instanceof MyCartActivity);
        return (MyCartActivity) current();
    }

    /** Two products added, their count and total shown, one removed after Yes, checkout. */
    @Test
    public void cartAddTwoRemoveOneAndCheckOut() throws Exception {
        add(0, "16011");
        final MyCartActivity cart = add(1, "16021");
        rows(cart, 2);
        waitFor(() -> cart.quantityText.getText().toString().equals("2"));
        // Commas are stripped before parsing because the price text may carry thousands
        // separators; 295 is the total of the two added products.
        assertEquals(295.0, Double.parseDouble(cart.priceText.getText().toString().replace(",", "")), 0.001);

        // Earlier dialogs are cleared, so getLatestAlertDialog stays null until the long-press
        // dialog appears.
        ShadowAlertDialog.reset();
        AbsListView list = rows(cart, 2);
        // A long press on the first cart line asks for removal; the positive button confirms it,
        // and the cart then has one row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(cart, 1);

        waitFor(() -> cart.checkOutData.length() > 0);
        cart.findViewById(ViewIds.check_out).performClick();
        waitFor(() -> current() instanceof FormCustomFragmentActivity);
        // The shipping form must receive the cart's checkout data unchanged under
        // check_out_str_data.
        assertEquals(cart.checkOutData, current().getIntent().getStringExtra("check_out_str_data"));
    }

    /** Summary, terms, push, the unpaid payment page closing, the order listed with its detail. */
    @Test
    public void checkoutChainToUnpaidPaymentAndOrderListed() throws Exception {
        final MyCartActivity cart = add(2, "16031");
        waitFor(() -> cart.checkOutData.length() > 0);
        // The shipping form is skipped: this intent carries the checkout data and an already
        // encoded address, the extras the summary page reads.
        Intent shipping = new Intent();
        shipping.putExtra("check_out_str_data", cart.checkOutData);
        shipping.putExtra("check_out_address", "Ann%2C+1+Station+Road");
        OrderSummaryActivity summary = (OrderSummaryActivity) open(cart, "order_summary_page", shipping);
        // texts gathers every text under the decor view, and one of them must contain 320.
        assertTrue(texts(summary.getWindow().getDecorView()).toString().contains("320"));

        summary.findViewById(ViewIds.confirm_bt).performClick();
        waitFor(() -> current() instanceof TermofServiceActivity);
        final TermofServiceActivity terms = (TermofServiceActivity) current();
        // Accept is clicked only once a payment method id is set and the terms page shows more
        // than one text.
        waitFor(() -> terms.paymentMethodId.length() > 0 && texts(terms.getWindow().getDecorView()).size() > 1);
        idle();
        terms.findViewById(ViewIds.accept_rela).performClick();
        waitFor(() -> current() instanceof PaymentActivity);
        final PaymentActivity payment = (PaymentActivity) current();
        shadowOf(payment.webView).getWebViewClient().onPageFinished(payment.webView, payment.failUrl);
        idle();
        // Either the payment page is finishing or another page is already on top.
        assertTrue(payment.isFinishing() || current() != payment);

        BasePageActivity orders = openTab("order_history_page");
        // The new order is expected as the only row of the history list.
        rows(orders, 1).performItemClick(null, 0, 0);
        waitFor(() -> current() instanceof OrderDetailActivity);
        final OrderDetailActivity detail = (OrderDetailActivity) current();
        waitFor(() -> detail.orderNoText.getText().length() > 0);
    }
}
