/*
 * Runs the app in Robolectric from the intro screen into the main tab activity that the intro
 * launches, then presses the menu button twice, idling the main looper after each press. After
 * each press it checks the static open flag, whether the section list is shown, and the tab host's
 * horizontal screen position.
 */
package com.android.tu;

import static com.aldano.startup.CoreTestSupport.resetGlobals;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.aldano.startup.CoreTestSupport;
import com.aldano.startup.IntroActivity;
import com.aldano.startup.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The campus app's sliding menu as drawn: the menu button slides the content aside, leaving the
 * menu offset of it in view, to show the section list behind it; a second press slides it back.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

    @Before
    public void setUp() throws Exception {
        resetGlobals();
        CoreTestSupport.startServer();
        CoreTestSupport.allowActivityGroups();
    }

    @After
    public void tearDown() {
        // Runs after every test, passing or failing, so the server started in setUp does not
        // outlive the test.
        StubServer.stop();
    }

    @Test
    public void menuButtonSlidesTheContentAsideAndBack() throws Exception {
        final IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Peeking leaves the launched intent queued, so the next line can still take it; the wait
        // allows for the intro starting its successor after setup has returned.
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent next = shadowOf(intro).getNextStartedActivity();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        View content = main.findViewById(android.R.id.tabhost);
        ListView sections = (ListView) main.getWindow().getDecorView().findViewById(R.id.menulistview);
        assertFalse(MainTabActivity.isSlidingMenuOpen());
        assertFalse(sections.isShown());

        MainTabActivity.menuButton.performClick();
        // Advances the main looper a second so the slide's queued work has run before the flag,
        // visibility and position are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MainTabActivity.isSlidingMenuOpen());
        assertTrue(sections.isShown());
        int[] at = new int[2];
        content.getLocationOnScreen(at);
        int offset = main.getResources().getDimensionPixelSize(R.dimen.sliding_menu_offset);
        // The content's left edge must sit at the window width minus the offset: a 480-pixel
        // window with a 60-pixel offset puts it at x=420.
        assertEquals(main.getWindow().getDecorView().getWidth() - offset, at[0]);

        MainTabActivity.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(MainTabActivity.isSlidingMenuOpen());
        assertFalse(sections.isShown());
        content.getLocationOnScreen(at);
        assertEquals(0, at[0]);
    }
}
