/*
 * Opens the brand detail page for brand 1501, waits until its pager adapter is set and checks the
 * brand name in the header. The branch list on the first pager page is polled until it holds three
 * rows. Moving to pager item 1 then shows the description as HTML in a WebView.
 */
package com.almetra.brand;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.almetra.listview.ListsTestSupport;
import com.almetra.scan.CardsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ViewIds;

/** A brand (as a brand row opens it): header, and tabs switching from its branches to its description. */
@RunWith(RobolectricTestRunner.class)
public class BrandJobTest {

    /**
     * ListsTestSupport.stop runs after each test and ends what the open page left running.
     */
    @After
    public void tearDown() throws Exception {
        ListsTestSupport.stop();
    }

    @Test
    public void brandHeaderAndTabs() throws Exception {
        final BrandDetailActivity page = (BrandDetailActivity) CardsTestSupport.openPage(BrandDetailActivity.class, "brand_detail_page",
                new Intent().putExtra("brand_detail_id", "1501"));
        // The pager adapter is set only after the brand data has loaded, so it is polled before
        // the header is read.
        waitFor(() -> page.pagerAdapter != null);
        assertEquals("Bean Corner", ((TextView) page.findViewById(ViewIds.brand_detail_header_brand_name)).getText().toString());
        assertEquals(5, page.pagerAdapter.b());

        final ListView branches = (ListView) page.viewPager.findViewById(ViewIds.listview);
        // The branch rows arrive by a later request, so the list's adapter and its count of three
        // are awaited.
        waitFor(() -> branches.getAdapter() != null && branches.getAdapter().getCount() == 3);

        page.viewPager.setCurrentItem(1);
        // Idling after the page change lets the pager create the description page before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals("About", page.pagerAdapter.c(1));
        WebView desc = (WebView) page.viewPager.findViewById(ViewIds.webview_fragment);
        // The description reaches the WebView through loadDataWithBaseURL, so the test reads the
        // data of the last such call.
        assertEquals("<p>Coffee roasted in town since 2010.</p>", shadowOf(desc).getLastLoadDataWithBaseURL().data);
    }
}
