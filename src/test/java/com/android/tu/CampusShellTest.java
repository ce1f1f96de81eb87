/*
 * Checks the main tab shell that startCampus opens: the sliding menu with its 13 section rows, and
 * the settings submenu that switches the language and shows the login state. The menu state lives
 * in statics on MainTabActivity, such as menuListView and menuAdapter. The tests read those
 * statics directly, and startCampus clears them before each run.
 */
package com.android.tu;

import static com.android.tu.CampusTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.aldano.startup.R;
import com.android.tu.settings.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The shell that IntroActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostLocalActivityManager.class, HostTabHost.class, HostTabHost.HostTabSpec.class})
public class CampusShellTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void menuButtonOpensSlidingMenuWhoseRowsSelectSections() throws Exception {
        MainTabActivity main = startCampus();
        assertNotNull(top(HighlightActivity.class));
        assertFalse(MainTabActivity.isSlidingMenuOpen());

        click(main, R.id.menu_btn);
        assertTrue(MainTabActivity.isSlidingMenuOpen());
        assertEquals(13, MainTabActivity.menuListView.getAdapter().getCount());

        openSection(8);
        assertNotNull(top(NewsActivity.class));
        // Picking a section from the menu also closes the menu.
        assertFalse(MainTabActivity.isSlidingMenuOpen());
        openSection(0);
        assertNotNull(top(HighlightActivity.class));

        // Started again in the same process, the menu still holds each section once.
        Robolectric.buildActivity(MainTabActivity.class, main.getIntent()).setup();
        idle();
        assertEquals(13, MainTabActivity.menuAdapter.getCount());
    }

    @Test
    public void languageSwitchRelabelsTheListAndLoginIconFollowsLoginState() throws Exception {
        MainTabActivity main = startCampus();
        // When logged out, the organizer button is hidden and the login button carries btn_login.
        assertEquals(View.GONE, main.findViewById(R.id.myorganizer_btn).getVisibility());
        assertEquals(R.drawable.btn_login, shadowOf(((android.widget.ImageView) main.findViewById(R.id.logout_btn)).getDrawable()).getCreatedFromResId());

        openSection(1);
        AboutActivity about = top(AboutActivity.class);
        ListView list = rows(about, 3);
        assertEquals("History", text(row(list, 0), R.id.title_content_adapter));

        click(main, R.id.settings_btn);
        assertTrue(MainTabActivity.isSubmenuVisible());
        click(main, R.id.language_btn);
        assertEquals(1, AppSettings.language);
        // The same AboutActivity is read again: switching the language relabels its bound rows
        // without reopening the screen.
        list = rows(about, 3);
        assertEquals("ประวัติ", text(row(list, 0), R.id.title_content_adapter));
        assertEquals("ข่าว", about.getString(R.string.news_title));
    }
}
