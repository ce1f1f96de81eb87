/*
 * Checks three small rules of the campus app. The first is how DateUtils splits a date-time and
 * names its month in the current language. The second is that an item counts as new only within a
 * week of its update. The third is how AppSettings.organizerOpened decides whether the organizer
 * button opens the organizer. AppSettings is static, so tearDown stops the server and sets the
 * language back to 0 before the next test.
 */
package com.android.tu;

import static com.android.tu.CampusTestSupport.*;
import static org.junit.Assert.*;

import com.aldano.startup.R;
import com.android.tu.settings.AppSettings;
import com.android.tu.utilities.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

/**
 * The rules the campus screens rest on: date splitting, the "new" badge, and the organizer state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostLocalActivityManager.class, HostTabHost.class, HostTabHost.HostTabSpec.class})
public class CampusRulesTest {

    @After
    public void tearDown() {
        StubServer.stop();
        AppSettings.language = 0;
    }

    // Formats the time that many whole days before now, in the full pattern isValid accepts. The
    // 24L keeps the product a long: 30 days is 2,592,000,000 ms, which is more than an int can
    // hold.
    static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
    }

    @Test
    public void datesSplitIntoPartsAndMonthNamesFollowTheLanguage() {
        assertArrayEquals(new String[] {"2026", "08", "10"}, DateUtils.splitDate("2026-08-10 08:00:00"));
        // A date without a time still splits into three parts, so splitDate does not need the
        // time.
        assertArrayEquals(new String[] {"2026", "12", "01"}, DateUtils.splitDate("2026-12-01"));
        assertEquals("August", DateUtils.getMonthName(RuntimeEnvironment.getApplication(), "08"));
        // With language 1, getMonthName answers in the other language, and tearDown puts language
        // back to 0.
        AppSettings.language = 1;
        assertEquals("ธันวาคม", DateUtils.getMonthName(RuntimeEnvironment.getApplication(), "12"));
    }

    @Test
    public void anItemIsNewForSevenDaysAfterItsUpdate() {
        assertTrue(DateUtils.isNew(daysAgo(1)));
        assertFalse(DateUtils.isNew(daysAgo(8)));
        // An empty string and a string that cannot be parsed both count as not new, and neither
        // throws.
        assertFalse(DateUtils.isNew(""));
        assertFalse(DateUtils.isNew("yesterday"));
        assertTrue(DateUtils.isValid(daysAgo(30)));
        // isValid needs the whole date-time pattern, so a date on its own fails.
        assertFalse(DateUtils.isValid("2026-08-10"));
    }

    /** The organizer button opens the organizer once while it is shown, and again after a section. */
    @Test
    public void organizerOpensOnceWhileShownAndAgainAfterASection() throws Exception {
        MainTabActivity main = startCampus();
        login(main, "ann@mail.test", "ann12345");
        click(main, R.id.myorganizer_btn);
        MyOrganizerActivity organizer = top(MyOrganizerActivity.class);
        assertTrue(AppSettings.organizerOpened);
        click(main, R.id.myorganizer_btn);
        // While the organizer is shown, a second press starts nothing, and the same instance stays
        // on top.
        assertSame(organizer, top(MyOrganizerActivity.class));

        // Opening a section clears organizerOpened, which lets the button open the organizer
        // again.
        openSection(1);
        assertFalse(AppSettings.organizerOpened);
        click(main, R.id.myorganizer_btn);
        assertNotNull(top(MyOrganizerActivity.class));
    }
}
