/*
 * Runs the tron pages through CommerceTestSupport, with HostLocalActivityManager given as a
 * shadow. startApp starts the app, openPage opens a root page and waitForTop returns the top page
 * as the given class. One test goes from the my-voucher list to a voucher and its how-to-use page.
 * The other checks the gateway page's WebView, then follows a package page's buy button to the
 * order summary.
 */
package com.almetra.tron;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static com.almetra.m_commerce.CommerceTestSupport.openPage;
import static com.almetra.m_commerce.CommerceTestSupport.startApp;
import static com.almetra.m_commerce.CommerceTestSupport.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.aldano.startup.R;
import com.almetra.listview.BaseListviewFragment;
import com.almetra.m_commerce.MyVoucherActivity;
import com.almetra.m_commerce.OrderSummaryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.page.BasePageActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.android.tu.HostLocalActivityManager.class)
public class TronPagesTest {

    @After
    public void tearDown() {
        // StubServer.stop runs after each test, also after a failed one.
        StubServer.stop();
    }

    /** My vouchers lists the server's items; a tap opens the voucher page with the item
     *  from the server, and its How-to-use button the how-to-use page. */
    @Test
    public void voucherOpensItsPageAndHowToUse() throws Exception {
        startApp();
        final MyVoucherActivity vouchers = (MyVoucherActivity) openPage("my_voucher_page", null);
        final AbsListView list = (AbsListView) vouchers.findViewById(R.id.listview);
        // A row can be opened once its item has come from the server.
        final BaseListviewFragment rows = ReflectionHelpers.getField(vouchers, "listFragment");
        // Both conditions are needed: a row must be drawn and listFragment must hold item 0 before
        // the click has an item to open.
        waitFor(() -> list.getChildCount() > 0 && rows.getItem(0) != null);
        // The click passes a null view and position 0.
        list.performItemClick(null, 0, 0);

        final ProductDetailActivity2 voucher = waitForTop(ProductDetailActivity2.class);
        assertEquals("tron_world_cup_page", voucher.getPageSettings().pageId);
        // The title and code arrive from the server after the page opens, so each is polled rather
        // than read once.
        waitFor(() -> voucher.titleText.getText().toString().equals("Campus T-shirt"));
        waitFor(() -> voucher.codeText.getText().toString().equals("SHIRT-1601"));
        voucher.howToUseButton.performClick();
        HowToUseActivity howTo = waitForTop(HowToUseActivity.class);
        assertEquals("how_to_use_13981496033333", howTo.getPageSettings().pageId);
    }

    /** The package page's Buy opens the tron order summary; the payment gateway page loads
     *  its page in the WebView. */
    @Test
    public void packageBuyAndGatewayPages() throws Exception {
        startApp();
        BasePageActivity root = openPage("payment_gateway_page", null);
        assertTrue(root instanceof WebPageActivity);
        WebView web = (WebView) ((WebPageActivity) root).webView;
        // The WebView loads its page after creation, so the test polls until a URL has been
        // loaded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);

        // The package detail page is pushed from the gateway page with item 1601 and type 300 in
        // the intent.
        root.startDetailPage("tron_package_detail_page", new Intent().putExtra("is_detail_page", true)
                .putExtra("detail_page_item_id", "1601").putExtra("detail_page_type_id", "300"));
        ProductDetailActivity product = waitForTop(ProductDetailActivity.class);
        product.findViewById(R.id.relative_button).performClick();
        // Clicking relative_button on the package page brings the order summary to the top.
        OrderSummaryActivity summary = waitForTop(OrderSummaryActivity.class);
        assertEquals("tron_order_summary_page", summary.getPageSettings().pageId);
    }
}
