/*
 * Each test starts from cleared statics and a freshly started stub server, so rows, page classes
 * and tab stacks come only from that test. The database test works on the analytics database
 * directly and needs no config. The routing and tab-stack tests first run the intro start to the
 * end, so page classes are looked up from the downloaded page components. The tab-stack test then
 * builds a one-tab TabActivityGroup, pushes a page for a result and drives Back, reading the
 * result through TabActivityGroup's static stack accessors.
 */
package com.aldano.startup;

import static com.aldano.startup.CoreTestSupport.resetGlobals;
import static com.aldano.startup.CoreTestSupport.startWithDownloadedConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import com.almetra.ComponentNotFoundActivity;
import com.almetra.categorylist.CategoryPagerActivity;
import com.almetra.listview.ListViewActivity;
import com.almetra.menu2.MenuActivity;
import com.almetra.storage.AldanoApp;
import com.obdavel.schema.AnalyticsSdk;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import app.page.BasePageActivity;
import stubserver.StubServer;

/**
 * The rules the campus start rests on: the local database, page routing and the tab stacks.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * Clears statics first, because Robolectric keeps them from earlier tests in the sandbox; the
     * server starts after that and its port is written into the address strings.
     */
    @Before
    public void setUp() throws Exception {
        resetGlobals();
        CoreTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stopping the server frees the port for the next test's startServer.
        StubServer.stop();
    }

    /** Rows go in and come back by column; an upsert replaces by primary key; no rows is null. */
    @Test
    public void databaseRoundTripWithNullOnNoRows() throws Exception {
        // Creates the database again if resetGlobals dropped the previous instance.
        AnalyticsSdk db = AldanoApp.getOrInitAnalytics(RuntimeEnvironment.getApplication());
        // An empty table or a filter with no match gives null, not an empty list, so callers must
        // null-check before get(0).
        assertNull(db.query("appinfo", null, null));
        assertNull(db.query("item", "item_id = 5", null));

        Dictionary<String, String> row = new Hashtable<String, String>();
        // The apostrophe exercises escape below; inserted unescaped in the where clause, the quote
        // would end the SQL literal early.
        row.put("page_id", "it's");
        row.put("page_data", "{}");
        db.insert("page", row, null);
        List<Dictionary<String, Object>> rows =
                db.query("page", "page_id = '" + AnalyticsSdk.escape("it's") + "'", null);
        // Rows come back as dictionaries keyed by column name.
        assertEquals("{}", rows.get(0).get("page_data"));

        ContentValues item = new ContentValues();
        item.put("item_id", "5");
        item.put("result", "a");
        item.put("revision", "1");
        // The second replace below keeps item_id 5 and changes result, so one row ending as "b"
        // shows replacement rather than a second insert.
        db.replace("item", item, "revision");
        item.put("result", "b");
        db.replace("item", item, "revision");
        // A null where clause counts every row of the table.
        assertEquals(1, db.count("item", null));
        assertEquals("b", db.query("item", "item_id = 5", null).get(0).get("result"));

        db.delete("item", "item_id = 5");
        // Once the only row is deleted the query is back to null.
        assertNull(db.query("item", null, null));
        // rawQuery follows the same no-rows-is-null rule as query.
        assertNull(db.rawQuery("SELECT * FROM page WHERE page_id = 'none'"));
    }

    /** Fixed page ids first, then one activity per component id family; unknown components get
     *  the not-found page. */
    @Test
    public void routingOfEachComponentIdFamily() throws Exception {
        // Routing reads the page components of the downloaded config, so the start must finish
        // before any lookup.
        startWithDownloadedConfig();
        // "news_page" goes to the list activity below while this config id goes to the pager, so
        // routing does not go by the "news_" prefix alone.
        assertEquals(CategoryPagerActivity.class, BasePageActivity.getPageClass("news_1367469123117115"));
        assertEquals(MenuActivity.class, BasePageActivity.getPageClass("menu_page"));
        for (String list : Arrays.asList("news_page", "coupon_page", "my_wallet_page", "search_page",
                "highlight_page", "notification_page", "stamp_card_page", "event_page", "information_page",
                "product_page", "brand_page", "content_list_page", "news_press_page", "product_category_page")) {
            // The id is the message, so a failure names the page that routed wrong.
            assertEquals(list, ListViewActivity.class, BasePageActivity.getPageClass(list));
        }
        // Each pair is a page id and an expected class-name prefix; a prefix ending in "." accepts
        // any class in that package, and the tab bar container as a page is expected to land on
        // the not-found page.
        String[][] routes = {
                {"nearby_page", "com.almetra.nearby."}, {"store_page", "com.almetra.mapview.MapViewActivity"},
                {"setting_page", "com.almetra.settings.SettingsActivity"},
                {"about_app_page", "com.almetra."}, {"website_page", "com.almetra.webview.SPNWapActivity"},
                {"youtube_page", "com.almetra.youtube.YoutubeActivity"},
                {"signup_page", "com.almetra.widgetfragment.FormCustomFragmentActivity"},
                {"scanner_page", "com.almetra.qrscan.QrScanActivity"},
                {"member_card", "com.almetra.membercard."}, {"card_rewards_changi", "com.almetra.membercard.MemberCardRewardActivity2"},
                {"brand_detail_page", "com.almetra.brand."}, {"event_detail_page", "com.almetra.event.EventDetailActivity"},
                {"gallery_page", "com.almetra.gallery.AlbumGalleryActivity"}, {"my_cart_page", "com.almetra.m_commerce."},
                {"payment_gateway_page", "com.almetra.tron.WebPageActivity"}, {"lucky_draw_page", "com.almetra.luckydraw."},
                {"tab_bar_ctr", ComponentNotFoundActivity.class.getName()}};
        for (String[] route : routes) {
            String name = BasePageActivity.getPageClass(route[0]).getName();
            // The message carries the actual class, which plain assertTrue would not show.
            assertEquals(route[0] + " -> " + name, true, name.startsWith(route[1]));
        }
        // The page bundle carries the page id and a page_bar_enable key for the page to read.
        Bundle search = BasePageActivity.createPageBundle("search_page");
        assertEquals("search_page", search.getString("page_id"));
        assertEquals(true, search.containsKey("page_bar_enable"));
    }

    /** A page pushed for a result returns it to the page below on Back (a QR result there opens
     *  the detail page it names); Back at the root asks before exit. */
    @Test
    public void tabStackPushAndBackWithResult() throws Exception {
        startWithDownloadedConfig();
        // Needed before the group below starts its child activity under this SDK.
        CoreTestSupport.allowActivityGroups();
        ActivityInfo page = new ActivityInfo();
        page.name = BasePageActivity.class.getName();
        page.packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Registers BasePageActivity with the shadow package manager so the group's launch of it
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(page);
        Bundle root = BasePageActivity.createPageBundle("news_page");
        // One tab whose root is BasePageActivity with the news_page bundle; the STACK_CURRENT_TAB
        // extra 0 selects it.
        TabActivityGroup.setActivityLists(new ArrayList<Class<?>>(Arrays.<Class<?>>asList(BasePageActivity.class)),
                new ArrayList<Bundle>(Arrays.asList(root)));
        TabActivityGroup group = Robolectric.buildActivity(TabActivityGroup.class,
                new Intent().putExtra("STACK_CURRENT_TAB", 0)).setup().get();
        // Robolectric does not give LocalActivityManager's children their group as parent.
        BasePageActivity rootPage = (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
        shadowOf(rootPage).setParent(group);
        // Only the root tag is on the stack before the push.
        assertEquals(1, TabActivityGroup.getCurrentTagStack().size());

        // The push is posted rather than run at once, hence the looper idle that follows.
        rootPage.postStartActivityForResult(7, BasePageActivity.class,
                new Intent().putExtras(BasePageActivity.createPageBundle("coupon_page")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, TabActivityGroup.getCurrentTagStack().size());
        BasePageActivity child = (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
        assertEquals("coupon_page", child.getPageSettings().pageId);

        // Sets the intent the top page hands back on Back: a QR result naming the coupon detail
        // page for item 1001.
        TabActivityGroup.setTopIntent(new Intent().putExtra("qr_scan_data", "x")
                .putExtra("qr_scan_page_id", "coupon_detail_page").putExtra("is_detail_page", true)
                .putExtra("detail_page_item_id", "1001"));
        // Back pops the coupon page and delivers the result to the root, which then opens the
        // named detail page.
        group.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // Still two entries, the root plus the detail page that took the coupon page's place.
        assertEquals(2, TabActivityGroup.getCurrentTagStack().size());
        // Stack tags begin with the class name of the page they hold.
        assertEquals(true, TabActivityGroup.getCurrentTagStack().peek().startsWith("com.almetra.detail.DetailActivity"));

        // handleBackPress pops at once without a looper idle; the loop stops at the root.
        while (TabActivityGroup.getCurrentTagStack().size() > 1) {
            group.handleBackPress();
        }
        // Back at the root does not pop; it shows the exit question checked below.
        group.handleBackPress();
        assertEquals("Do you want to exit the application?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
