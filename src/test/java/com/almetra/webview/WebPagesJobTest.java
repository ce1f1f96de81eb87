/*
 * Checks that page names map to their activity classes and that each page puts the server's
 * content into its WebView: a plain URL, HTML passed through loadDataWithBaseURL, and an
 * embedded-video URL. A voucher's Watch now button is then shown to open a second web page with
 * that same video URL. Each page is opened after the app is started, and the list test server is
 * stopped after each test.
 */
package com.almetra.webview;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.almetra.listview.ListsTestSupport;
import com.almetra.scan.CardsTestSupport;
import com.almetra.tron.ProductDetailActivity2;
import com.almetra.tron.WebPageActivity2;
import com.almetra.youtube.YoutubeActivity;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.page.BasePageActivity;
import app.resources.ViewIds;

/** Web pages show the server's content: a URL (website_page), HTML (about_app_page, wap
 *  style) and the video page's URL (youtube_page). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {

    @After
    public void tearDown() throws Exception {
        // Runs even when the test fails, so the server never carries into the next test.
        ListsTestSupport.stop();
    }

    @Test
    public void contentUrlAndHtmlFromTheServer() throws Exception {
        CardsTestSupport.startApp();
        // Two page names map to the same class, so what the page loaded, a URL or HTML data, tells
        // them apart.
        assertEquals(SPNWapActivity.class, BasePageActivity.getPageClass("website_page"));
        final SPNWapActivity site = (SPNWapActivity) CardsTestSupport.open(SPNWapActivity.class, "website_page", null);
        waitFor(() -> shadowOf(site.webView).getLastLoadedUrl() != null);
        assertEquals("https://www.wikipedia.org/", shadowOf(site.webView).getLastLoadedUrl());

        assertEquals(SPNWapActivity.class, BasePageActivity.getPageClass("about_app_page"));
        final SPNWapActivity about = (SPNWapActivity) CardsTestSupport.open(SPNWapActivity.class, "about_app_page", null);
        // HTML content arrives through loadDataWithBaseURL, so getLastLoadedUrl would stay empty
        // here.
        waitFor(() -> shadowOf(about.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(about.webView).getLastLoadDataWithBaseURL().data.contains("<h1>About this app</h1>"));

        assertEquals(YoutubeActivity.class, BasePageActivity.getPageClass("youtube_page"));
        final YoutubeActivity videos = (YoutubeActivity) CardsTestSupport.open(YoutubeActivity.class, "youtube_page", null);
        // The webView field is private and set after creation, so it is read by reflection and
        // checked for null before its last URL is compared.
        waitFor(() -> ReflectionHelpers.getField(videos, "webView") != null && "https://www.youtube.com/embed/aqz-KE-bpKQ"
                .equals(shadowOf((android.webkit.WebView) ReflectionHelpers.getField(videos, "webView")).getLastLoadedUrl()));

        // A voucher's Watch now opens the video page's URL, kept from the video page.
        BasePageActivity voucher = CardsTestSupport.open(ProductDetailActivity2.class, "tron_world_cup_page", new Intent().putExtra("detail_page_item_id", "1601"));
        voucher.findViewById(ViewIds.text_watch_now).performClick();
        // The click goes through the tab group, so the test waits until the new web page is on top
        // of the stack.
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() instanceof WebPageActivity2);
        final WebPageActivity2 watch = CardsTestSupport.top();
        // Passes only if the voucher's page loads the same embed URL the video page loaded.
        waitFor(() -> ReflectionHelpers.getField(watch, "webView") != null && "https://www.youtube.com/embed/aqz-KE-bpKQ"
                .equals(shadowOf((android.webkit.WebView) ReflectionHelpers.getField(watch, "webView")).getLastLoadedUrl()));
    }
}
