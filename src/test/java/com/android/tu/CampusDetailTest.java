/*
 * Covers the faculty list with its search, the academic calendar and the content page, driving the
 * campus app through the CampusTestSupport helpers. Tests open a numbered section, wait for lists
 * with rows, and check rows' text or the intent a tap starts.
 */
package com.android.tu;

import static com.android.tu.CampusTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.aldano.startup.R;
import com.android.tu.dialog.SharePopupDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Faculties, the calendar and the content page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostLocalActivityManager.class, HostTabHost.class, HostTabHost.HostTabSpec.class})
public class CampusDetailTest {

    // Stops the server after each test, so the next startCampus starts from a fresh one.
    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Search among the faculties; a faculty opens its majors under its header, a major its document. */
    @Test
    public void facultySearchMajorsAndDocument() throws Exception {
        startCampus();
        openSection(3);
        FacultyActivity faculty = top(FacultyActivity.class);
        // Before searching, all three faculties are listed.
        assertEquals(3, rows(faculty, 3).getAdapter().getCount());
        // Searching "Science" leaves a single faculty row to tap.
        CampusSectionsTest.search((EditText) faculty.findViewById(R.id.search_faculty), "Science");
        ListView list = rows(faculty, 1);
        assertEquals(1, list.getAdapter().getCount());
        tap(list, 0);

        FacultyMajorActivity majors = top(FacultyMajorActivity.class);
        ListView rows = rows(majors, 2);
        // Row 0 of the majors list is the faculty header, and row 1 is the first major.
        assertEquals("คณะวิทยาศาสตร์และเทคโนโลยี", text(row(rows, 0), R.id.faculty_name));
        assertEquals("Faculty of Science", text(row(rows, 0), R.id.major_name));
        assertEquals("Major: Chemistry", text(row(rows, 1), R.id.title_content_adapter));
        tap(rows, 1);
        // The major's document opens as a viewer URL that wraps the document address on the
        // server's port.
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://127.0.0.1:" + StubServer.port()
                + "/image/doc2026.png", started().getDataString());
    }

    /** The first academic date fills the header, the buttons switch lists, a tap opens it. */
    @Test
    public void calendarHeaderButtonsAndOpening() throws Exception {
        startCampus();
        openSection(4);
        final CalendarActivity calendar = top(CalendarActivity.class);
        rows(calendar, 2);
        // The header is filled asynchronously, so the test waits for detailReady before reading
        // it.
        com.aldano.startup.CoreTestSupport.waitFor(() -> calendar.detailReady);
        View screen = calendar.getWindow().getDecorView();
        assertEquals("10-10", text(screen, R.id.date_day_header));
        assertEquals("August", text(screen, R.id.date_month_header));
        assertEquals("2026", text(screen, R.id.date_year_header));
        assertEquals("First semester begins", text(screen, R.id.paragraph_header));

        // The date in the header opens the item it shows.
        click(calendar, R.id.date_day_header);
        // Checks the exact class of the top activity, so a subclass or a different page would
        // fail.
        assertEquals(ContentAreaActivity.class, top(android.app.Activity.class).getClass());
        ContentAreaActivity shown = top(ContentAreaActivity.class);
        // The header opens the first academic item, whose id is "2031".
        assertEquals("2031", shown.getIntent().getStringExtra("id"));
        View month = shown.findViewById(R.id.date_month_header);
        assertTrue(month.isShown());
        assertEquals("August", text(shown.getWindow().getDecorView(), R.id.date_month_header));
        // Going back through the parent group must return to the same calendar instance.
        shown.getParent().onBackPressed();
        assertSame(calendar, top(CalendarActivity.class));

        // The list rows are re-awaited after each switch, because each button reloads the list.
        click(calendar, R.id.activities_btn);
        rows(calendar, 2);
        click(calendar, R.id.academics_btn);
        assertEquals("First semester begins", text(row(rows(calendar, 2), 0), R.id.header_event_txt));
        click(calendar, R.id.activities_btn);
        ListView activities = rows(calendar, 2);
        assertEquals("Freshmen camp", text(row(activities, 0), R.id.header_event_txt));
        tap(activities, 0);
        ContentAreaActivity content = top(ContentAreaActivity.class);
        // A tapped activity item opens its content page with that item's own month.
        assertEquals("July", text(content.getWindow().getDecorView(), R.id.date_month_header));
    }

    /** Logged out, the organizer button asks for a login; share opens the share popup. */
    @Test
    public void contentAreaOrganizerNeedsLoginAndShareOpensPopup() throws Exception {
        startCampus();
        openSection(1);
        tap(rows(top(AboutActivity.class), 1), 0);
        ContentAreaActivity content = top(ContentAreaActivity.class);
        // The share button opens the share popup, which is dismissed before the next click.
        click(content, R.id.share_btn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SharePopupDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Logged out, the organizer button goes to the login page instead of saving.
        click(content, R.id.myorganizer_btn);
        assertNotNull(top(LoginActivity.class));
    }
}
