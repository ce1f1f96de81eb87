/*
 * Each test runs LoaderActivity under Robolectric against the stub server after
 * PlatformTestSupport.freshStart and stops it afterwards. openedBy gives the intent a loader
 * started; that intent is fed to a new MainTabActivity2 or read directly, and showCurrentTab
 * brings up the current tab so its stack can be read through TabActivityGroup's statics. Several
 * tests let a first loader download the config, then start more loaders that run from stored state
 * with changed page ids, versions or extras. One test drives ResourceImageLoader's listener by
 * hand to check which resource row gets marked.
 */
package com.almetra;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavel.stack_tab.TabActivityGroup;

import com.aldano.startup.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The platform start, LoaderActivity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh install state and a running server.
        PlatformTestSupport.freshStart();
    }

    @After
    public void tearDown() throws Exception {
        PlatformTestSupport.stop();
    }

    /**
     * Peeks without consuming, so waitFor can poll it.
     */
    static Intent opened(LoaderActivity loader) {
        return shadowOf(loader).peekNextStartedActivity();
    }

    /** A fresh start is told of a new config (31001), downloads it with its images and
     *  opens the tab bar of the root page. */
    @Test
    public void freshStartDownloadsConfigAndOpensTabBar() throws Exception {
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        Intent tabs = PlatformTestSupport.openedBy(loader);
        assertEquals(MainTabActivity2.class.getName(), tabs.getComponent().getClassName());
        // The root page id travels to the tab bar as the page_id extra.
        assertEquals("tab_bar_ctr", tabs.getStringExtra("page_id"));
        // The progress text reads "100 %", with the space, after a complete download.
        assertEquals("100 %", ((TextView) loader.findViewById(R.id.loading_progress_text)).getText().toString());
        assertTrue(loader.isFinishing());
    }

    /** The tab bar holds one stack per tab page of the config, the first tab shows the menu
     *  page; tapping a tab switches to its stack. */
    @Test
    public void tabBarHoldsOneStackPerTab() throws Exception {
        // The tab bar is built from the intent of a completed loader, so the config is downloaded
        // before it starts.
        MainTabActivity2 tabs = Robolectric.buildActivity(MainTabActivity2.class,
                PlatformTestSupport.openedBy(Robolectric.buildActivity(LoaderActivity.class).setup().get())).setup().get();
        PlatformTestSupport.showCurrentTab(tabs);

        LinearLayout bar = tabs.findViewById(R.id.footer_tab_navigation_bar);
        // One bar entry per tab page of the served config.
        assertEquals(5, bar.getChildCount());
        assertEquals("Home", ((TextView) bar.getChildAt(0).findViewById(R.id.footer_tab_navigation_menu_text)).getText().toString());
        // Tab 0 holds the menu page, so the menu flag is set.
        assertTrue(MainTabActivity2.isMenuTabActive());
        assertTrue(TabActivityGroup.getCurrentStackActivity() instanceof com.almetra.menu2.MenuActivity);

        // Tapping bar entry 1 moves the tab host to index 1, whose stack shows the news page.
        bar.getChildAt(1).performClick();
        PlatformTestSupport.showCurrentTab(tabs);
        assertEquals(1, tabs.getTabHost().getCurrentTab());
        assertFalse(MainTabActivity2.isMenuTabActive());
        assertEquals("news_page", ((app.page.BasePageActivity) TabActivityGroup.getCurrentStackActivity()).getPageSettings().pageId);
    }

    /** A root page other than the tab bar opens its page's class: a menu-page root opens
     *  the menu, a navbar container its target page. */
    @Test
    public void menuPageRootOpensMenu() throws Exception {
        // This first run downloads the config; the loaders below start from what it stored.
        PlatformTestSupport.openedBy(Robolectric.buildActivity(LoaderActivity.class).setup().get());
        // The loader is the base of the running task, as the launcher starts it.
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.baseActivity = new android.content.ComponentName(RuntimeEnvironment.getApplication(), LoaderActivity.class);
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        // The next loader reads this as the root page instead of the tab bar.
        com.almetra.storage.AldanoApp.setCurrentPageId("menu_page_1378443782128092");
        Intent menu = PlatformTestSupport.openedBy(Robolectric.buildActivity(LoaderActivity.class).setup().get());
        assertEquals(com.almetra.menu2.MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("menu_page_1378443782128092", menu.getStringExtra("page_id"));

        com.almetra.storage.AldanoApp.setCurrentPageId("navbar_ctr");
        Intent target = PlatformTestSupport.openedBy(Robolectric.buildActivity(LoaderActivity.class).setup().get());
        assertEquals(com.almetra.menu2.MenuActivity.class.getName(), target.getComponent().getClassName());
        // The navbar container is not opened itself; its target, the menu page, is.
        assertEquals("menu_page", target.getStringExtra("page_id"));
    }

    /** With the server down the connection-problem dialog comes; Yes asks again. */
    @Test
    public void connectionProblemDialogRetries() throws Exception {
        StubServer.stop();
        final LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(loader.getString(R.string.internet_connection_problem), shadowOf(dialog).getMessage().toString());

        // Restarted before Yes, so the same loader's retry reaches the server.
        com.aldano.startup.CoreTestSupport.startServer();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> opened(loader) != null);
        assertEquals(MainTabActivity2.class.getName(), opened(loader).getComponent().getClassName());
    }

    /** A deep link (ItemID) opens that item's page on top of the first tab. */
    @Test
    public void deepLinkOpensTheItem() throws Exception {
        // The ItemID extra passes through the tab bar intent to the first tab.
        Intent tabBar = PlatformTestSupport.openedBy(Robolectric.buildActivity(LoaderActivity.class,
                new Intent().putExtra("ItemID", "1001")).setup().get());
        MainTabActivity2 tabs = Robolectric.buildActivity(MainTabActivity2.class, tabBar).setup().get();
        PlatformTestSupport.showCurrentTab(tabs);

        // Two entries: the tab's root page with the item's page on top.
        assertEquals(2, TabActivityGroup.getCurrentTagStack().size());
        Intent detail = ((android.app.Activity) TabActivityGroup.getCurrentStackActivity()).getIntent();
        assertEquals("1001", detail.getStringExtra("detail_page_item_id"));
        assertEquals("2", detail.getStringExtra("detail_page_type_id"));
    }

    /** Parallel image loads that finish out of order mark the resource that loaded, not the one
     *  at the count of reports. */
    @Test
    public void resourceLoadedOutOfOrderIsTheOneMarkedDownloaded() throws Exception {
        PlatformTestSupport.openedBy(Robolectric.buildActivity(LoaderActivity.class).setup().get());
        java.util.ArrayList<String> ids = new java.util.ArrayList<>(java.util.Arrays.asList("res_first", "res_second"));
        java.util.Hashtable<String, String> urls = new java.util.Hashtable<>();
        // The listener is driven by hand below, so the test does not wait on these addresses.
        urls.put("res_first", "http://127.0.0.1:1/first.png");
        urls.put("res_second", "http://127.0.0.1:1/second.png");
        app.config.ResourceImageLoader images = new app.config.ResourceImageLoader(RuntimeEnvironment.getApplication(),
                new android.os.Handler(android.os.Looper.getMainLooper()), ids, urls);
        // Only res_second's URL is reported, as the first report; the asserts require its row
        // marked and no row for res_first.
        images.createListener(1).a(urls.get("res_second"), null, android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.RGB_565));
        com.obdavel.schema.AnalyticsSdk db = com.almetra.storage.AldanoApp.getAnalyticsSdk();
        // The ? placeholder takes the trailing argument as the resource id.
        assertEquals(1, db.count("config", "resource_id = ? AND resource_downloaded = 1", "res_second"));
        assertEquals(0, db.count("config", "resource_id = ?", "res_first"));
    }

    /** Version check: 0 goes on with the stored config, 31002 restarts to download it again,
     *  31003 restarts into the store notice whose link opens the store. */
    @Test
    public void versionCheckBranches() throws Exception {
        PlatformTestSupport.openedBy(Robolectric.buildActivity(LoaderActivity.class).setup().get());
        // A second loader with the config already stored.
        LoaderActivity upToDate = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        assertEquals(MainTabActivity2.class.getName(), PlatformTestSupport.openedBy(upToDate).getComponent().getClassName());
        // Progress stays 0 because no download happens on this path.
        assertEquals(0, upToDate.progressBar.getProgress());

        com.almetra.storage.UserPrefs.setAppVersion("1.000010");
        com.almetra.storage.UserPrefs.setAppUpdateVersion("1.000010");
        // With these stored versions the loader is expected to restart itself with expired_page
        // set.
        final LoaderActivity withdrawn = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        waitFor(() -> opened(withdrawn) != null);
        Intent restart = shadowOf(withdrawn).getNextStartedActivity();
        assertEquals(LoaderActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("expired_page", false));

        // With this platform code the restart goes to the store notice instead.
        com.almetra.storage.AldanoApp.platformCode = "0";
        final LoaderActivity tooOld = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        waitFor(() -> opened(tooOld) != null);
        Intent notice = shadowOf(tooOld).getNextStartedActivity();
        assertTrue(notice.getBooleanExtra("update_from_app_store", false));
        // A loader built from the notice intent shows the notice; tapping its background opens the
        // store page for this package.
        LoaderActivity store = Robolectric.buildActivity(LoaderActivity.class, notice).setup().get();
        store.findViewById(R.id.relative_bg).performClick();
        assertEquals("market://details?id=com.aldano.startup", opened(store).getDataString());
    }
}
