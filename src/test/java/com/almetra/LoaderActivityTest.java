package com.almetra;

import static com.aldano.startup.CoreTestSupport.resetGlobals;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import stubserver.StubServer;

/**
 * The platform start, LoaderActivity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderActivityTest {

    @Before
    public void setUp() throws Exception {
        resetGlobals();
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    static Intent opened(LoaderActivity loader) {
        return shadowOf(loader).peekNextStartedActivity();
    }

    /** Job 1: a fresh start is told of a new config (31001), downloads it with its images and
     *  opens the tab bar of the root page. */
    @Test
    public void freshStartDownloadsConfigAndOpensTabBar() throws Exception {
        final LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        waitFor(() -> opened(loader) != null);

        Intent tabs = opened(loader);
        assertEquals(MainTabActivity2.class.getName(), tabs.getComponent().getClassName());
        assertEquals("tab_bar_ctr", tabs.getStringExtra("page_id"));
        assertEquals("100 %", ((TextView) loader.findViewById(R.id.loading_progress_text)).getText().toString());
        assertTrue(loader.isFinishing());
    }

    /** Job 2: the tab bar holds one stack per tab page of the config, the first tab shows the menu
     *  page; tapping a tab switches to its stack. */
    @Test
    public void tabBarHoldsOneStackPerTab() throws Exception {
        final LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        waitFor(() -> opened(loader) != null);
        PlatformTestSupport.parentEmbeddedActivities();
        MainTabActivity2 tabs = Robolectric.buildActivity(MainTabActivity2.class, opened(loader)).setup().get();
        PlatformTestSupport.showCurrentTab(tabs);

        LinearLayout bar = tabs.findViewById(R.id.footer_tab_navigation_bar);
        assertEquals(5, bar.getChildCount());
        assertEquals("Home", ((TextView) bar.getChildAt(0).findViewById(R.id.footer_tab_navigation_menu_text)).getText().toString());
        assertTrue(MainTabActivity2.isMenuTabActive());
        assertTrue(TabActivityGroup.getCurrentStackActivity() instanceof com.almetra.menu2.MenuActivity);

        bar.getChildAt(1).performClick();
        PlatformTestSupport.showCurrentTab(tabs);
        assertEquals(1, tabs.getTabHost().getCurrentTab());
        assertFalse(MainTabActivity2.isMenuTabActive());
        assertEquals("news_page", ((app.page.BasePageActivity) TabActivityGroup.getCurrentStackActivity()).getPageSettings().pageId);
    }
}
