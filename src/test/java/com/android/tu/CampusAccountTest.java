/*
 * Covers login and logout, first-time sign-up and profile editing, using the CampusTestSupport
 * helpers with shadows for the local activity manager and tab host. Each test starts the campus
 * app on its own; state on the server is read through ProfileConfig once the flows finish.
 */
package com.android.tu;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static com.android.tu.CampusTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.aldano.startup.R;
import com.android.tu.account.ProfileConfig;
import com.android.tu.dialog.LoginHelpDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Login and logout, sign-up, the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostLocalActivityManager.class, HostTabHost.class, HostTabHost.HostTabSpec.class})
public class CampusAccountTest {

    // Stops the server and clears Robolectric's alert dialog record, so the latest dialog of one
    // test cannot satisfy the next.
    @After
    public void tearDown() {
        StubServer.stop();
        ShadowAlertDialog.reset();
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndHelpOpensTheWebsite() throws Exception {
        MainTabActivity main = startCampus();
        // A wrong password leaves no session code stored.
        LoginActivity login = login(main, "ann@mail.test", "wrong");
        assertFalse(ProfileConfig.hasCode());
        // The server's own error text is what the alert shows.
        assertEquals("Wrong e-mail or password",
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(login, R.id.forgot_password_link);
        // The forgot-password link opens a LoginHelpDialog, and its OK button starts the website
        // intent.
        LoginHelpDialog help = (LoginHelpDialog) ShadowDialog.getLatestDialog();
        help.findViewById(R.id.dialog_ok_btn).performClick();
        assertEquals(login.getString(R.string.tu_web_link), started().getDataString());
    }

    @Test
    public void loginThenLogoutClearsTheSessionAndReturnsToTheFirstSection() throws Exception {
        MainTabActivity main = startCampus();
        // A later section is opened first, so returning to HighlightActivity after logout proves
        // that logout reset the section.
        openSection(8);
        LoginActivity login = login(main, "ann@mail.test", "ann12345");
        assertTrue(ProfileConfig.hasCode());
        assertTrue(login.isFinishing());
        // The value getRegion returns is the account's name, "Ann", after a successful login.
        assertEquals("Ann", ProfileConfig.getRegion());

        click(main, R.id.settings_btn);
        click(main, R.id.logout_btn);
        assertFalse(ProfileConfig.hasCode());
        assertNotNull(top(HighlightActivity.class));
    }

    @Test
    public void firstTimeUserSignsUpThroughProfileAndInterestThenIsLoggedIn() throws Exception {
        MainTabActivity main = startCampus();
        // This account has no profile yet: login stores no code and leads to the profile form
        // instead.
        login(main, "ben@mail.test", "ben12345");
        assertFalse(ProfileConfig.hasCode());
        EditProfileActivity profile = top(EditProfileActivity.class);
        // Waits for all 20 faculty items, so the save does not run before the form's faculty data
        // has loaded.
        waitFor(() -> profile.facultyItems.size() == 20);
        ((TextView) profile.findViewById(R.id.name_input)).setText("Ben");
        ((TextView) profile.findViewById(R.id.surname_input)).setText("Park");
        ((TextView) profile.findViewById(R.id.telephone_input)).setText("0810000002");
        ((TextView) profile.findViewById(R.id.email_input)).setText("ben@mail.test");
        click(profile, R.id.save_change);

        InterestActivity interest = top(InterestActivity.class);
        ListView list = rows(interest, 5);
        row(list, 1).findViewById(R.id.interest_Layout).performClick();
        click(interest, R.id.send_interest_btn);
        // The sign-up is finished once getPhone returns the typed surname "Park"; only then is the
        // session code checked.
        waitFor(() -> ProfileConfig.getPhone().equals("Park"));
        assertTrue(ProfileConfig.hasCode());
    }

    @Test
    public void myProfileShowsTheRowsAndEditSavesToTheServer() throws Exception {
        MainTabActivity main = startCampus();
        login(main, "ann@mail.test", "ann12345");
        click(main, R.id.settings_btn);
        click(main, R.id.profile_btn);
        MyProfileActivity me = top(MyProfileActivity.class);
        ListView rows = rows(me, 3);
        // The second profile row must show text, so the profile data reached the page.
        assertTrue(hasText(row(rows, 1)));

        click(me, R.id.edit_profile_btn);
        EditProfileActivity edit = top(EditProfileActivity.class);
        waitFor(() -> edit.facultyItems.size() == 20);
        assertEquals("Ann", ((TextView) edit.findViewById(R.id.name_input)).getText().toString());
        ((TextView) edit.findViewById(R.id.telephone_input)).setText("0899999999");
        click(edit, R.id.save_change);
        // The save is confirmed when getBirthday returns the typed telephone and the edit page has
        // finished.
        waitFor(() -> ProfileConfig.getBirthday().equals("0899999999") && edit.isFinishing());
    }
}
