package com.almetra.m_commerce;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static com.almetra.m_commerce.CommerceTestSupport.openPage;
import static com.almetra.m_commerce.CommerceTestSupport.startApp;
import static com.almetra.m_commerce.CommerceTestSupport.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.aldano.startup.R;
import com.almetra.detail.DetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.page.BasePageActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {com.android.tu.HostLocalActivityManager.class, HostActivity.class})
public class MyCartTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    static Intent productDetail(String itemId) {
        return new Intent().putExtra("is_detail_page", true).putExtra("detail_page_item_id", itemId)
                .putExtra("detail_page_type_id", "300");
    }

    /** Taps the add button of the product detail on top; the cart page opens after the server's answer. */
    static MyCartActivity addToCart(final DetailActivity detail) throws Exception {
        waitFor(() -> detail.findViewById(R.id.bt_add_to_card) != null);
        detail.findViewById(R.id.bt_add_to_card).performClick();
        final MyCartActivity cart = waitForTop(MyCartActivity.class);
        return cart;
    }

    /** Job 1: two products added from their detail pages, one removed after Yes, totals follow. */
    @Test
    public void addTwoProductsAndRemoveOne() throws Exception {
        startApp();
        openPage("product_page", null).startDetailPage("product_detail_page", productDetail("1601"));
        final MyCartActivity cart1 = addToCart(waitForTop(DetailActivity.class));
        waitFor(() -> cart1.quantityText.getText().toString().equals("1"));
        cart1.startDetailPage("product_detail_page", productDetail("1602"));
        final MyCartActivity cart = addToCart(waitForTop(DetailActivity.class));
        waitFor(() -> cart.quantityText.getText().toString().equals("2") && cart.listView.getAdapter() != null
                && cart.listView.getAdapter().getCount() == 2);

        cart.showDeleteConfirm(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cart.cartItems.size());
        cart.showDeleteConfirm(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> cart.quantityText.getText().toString().equals("1") && cart.cartItems.size() == 1);
    }
}
