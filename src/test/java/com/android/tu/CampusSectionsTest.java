/*
 * Drives the content sections of the campus app. Each test calls startCampus, opens a section from
 * a highlight tile or from a sliding-menu row, and waits through rows until the list is bound from
 * the server. It then taps rows and checks the screen on top of the current tab. All navigation
 * state sits in TabActivityGroup's static stacks, which startCampus resets, and tearDown stops the
 * server so that each test starts its own.
 */
package com.android.tu;

import static com.android.tu.CampusTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.aldano.startup.R;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The highlight tiles and the information sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostLocalActivityManager.class, HostTabHost.class, HostTabHost.HostTabSpec.class})
public class CampusSectionsTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    // Sets the words and sends an Enter key-down. idle then runs whatever the screen posted, so
    // the narrowed list is ready when the call returns.
    static void search(EditText field, String words) {
        field.setText(words);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    @Test
    public void highlightTilesOpenSectionsInsideTheFirstTab() throws Exception {
        startCampus();
        click(top(HighlightActivity.class), R.id.new_relavtive);
        assertNotNull(top(NewsActivity.class));
        // The tile pushes the news screen onto the first tab's stack instead of switching tabs, so
        // currentTab stays 0.
        assertEquals(0, TabActivityGroup.currentTab);

        // Back is sent to the tab group parent, which pops the news screen and brings back the
        // highlight screen.
        top(NewsActivity.class).getParent().onBackPressed();
        click(top(HighlightActivity.class), R.id.activity_relative);
        CalendarActivity calendar = top(CalendarActivity.class);
        // The activity tile opens the calendar with showAcademics off.
        assertFalse(calendar.showAcademics);
    }

    /** A screen put in place of a section's root (the campus starts its tabs without extras)
     *  becomes the tab's only screen. */
    @Test
    public void screenReplacingTheSectionRootIsTheTabsOnlyScreen() throws Exception {
        startCampus();
        // A start without extras replaces the section root instead of stacking on it, so the stack
        // holds exactly one entry.
        top(HighlightActivity.class).postStartActivity(NewsActivity.class, new Intent());
        NewsActivity news = top(NewsActivity.class);
        assertEquals(1, TabActivityGroup.getCurrentTagStack().size());
        assertTrue(news.findViewById(R.id.listview).isShown());
    }

    /** Each list opens its item in ContentAreaActivity, with the item's title and content. */
    @Test
    public void sectionListsOpenTheirItemInContentArea() throws Exception {
        startCampus();
        // These are parallel arrays: each menu row to open, and the id its first list item passes
        // to ContentAreaActivity.
        int[] sections = {1, 5, 7, 9};
        String[] ids = {"2001", "2041", "2061", "2081"};
        for (int i = 0; i < sections.length; i++) {
            openSection(sections[i]);
            // rows waits until at least one bound row exists before row 0 is tapped.
            tap(rows(top(android.app.Activity.class), 1), 0);
            ContentAreaActivity content = top(ContentAreaActivity.class);
            assertEquals(ids[i], content.getIntent().getStringExtra("id"));
            if (i == 0) {
                assertEquals("History", text(content.getWindow().getDecorView(), R.id.content_title));
                assertEquals("<p>Founded as a small school of law.</p>", content.contentText);
            }
            // The last pass, menu row 9, is the one that shows both the title and the subtitle
            // views.
            if (i == 3) {
                // Transportation names its section and the line under it.
                View title = content.findViewById(R.id.title_content);
                View subtitle = content.findViewById(R.id.sub_title_content);
                assertTrue(title.isShown() && subtitle.isShown());
                assertEquals("Transportation", text(content.getWindow().getDecorView(), R.id.title_content));
                assertEquals("Getting around the campus", text(content.getWindow().getDecorView(), R.id.sub_title_content));
            }
        }
    }

    @Test
    public void directoryListsNamesWithTheirPhonesInIndexOrder() throws Exception {
        startCampus();
        openSection(2);
        // Waiting for four bound rows makes sure row 3 exists for the later check.
        ListView list = rows(top(DirectoryActivity.class), 4);
        View first = row(list, 0);
        assertEquals("Admissions office", text(first, R.id.directory_title_txt));
        assertEquals("021110001", text(first, R.id.directory_telephone_txt));
        assertEquals("Library desk", text(row(list, 3), R.id.directory_title_txt));

        // The index: a letter goes to its first name, a letter without names to the one before.
        final android.widget.SectionIndexer index = (android.widget.SectionIndexer) list.getAdapter();
        assertEquals("L", index.getSections()[11]);
        // Index section 11 is polled until it resolves to row 3.
        com.aldano.startup.CoreTestSupport.waitFor(() -> index.getPositionForSection(11) == 3);
        // Section 3 has no name of its own, so it goes to row 2, the last name before it.
        assertEquals(2, index.getPositionForSection(3));
    }

    @Test
    public void athleticsCategoriesOpenItemsThenContent() throws Exception {
        startCampus();
        openSection(6);
        // The categories, their items and the content are three screens stacked in the same tab.
        ListView categories = rows(top(AtheleticsCategoryActivity.class), 2);
        assertEquals("Football", text(row(categories, 0), R.id.title_content_adapter));
        tap(categories, 0);
        ListView items = rows(top(AthlelticsActivity.class), 2);
        assertEquals("Football trials", text(row(items, 0), R.id.title_content_adapter));
        tap(items, 0);
        assertNotNull(top(ContentAreaActivity.class));
    }

    @Test
    public void newsSearchNarrowsTheListAndOpensAnItem() throws Exception {
        startCampus();
        openSection(8);
        NewsActivity news = top(NewsActivity.class);
        // Waiting for three rows makes the search narrow a filled list rather than one that is
        // still loading.
        rows(news, 3);
        search((EditText) news.findViewById(R.id.search_calendar), "shuttle");
        ListView list = rows(news, 1);
        // Only one news item matches the word, so the count drops from at least three to 1.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("New shuttle bus", text(row(list, 0), R.id.title_content_adapter));
        tap(list, 0);
        assertNotNull(top(ContentAreaActivity.class));
    }
}
