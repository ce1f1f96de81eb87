/*
 * Checks that the settings page follows the stored login state. setUp starts the tab bar. logIn
 * signs in through a LoginActivity2 and waits until UserPrefs reports a login. settings builds a
 * new SettingsActivity on every call, so each page is created under the login state current at
 * that moment.
 */
package com.almetra.settings;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.aldano.startup.R;
import com.almetra.PlatformTestSupport;
import com.almetra.login.LoginActivity2;
import com.almetra.storage.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The platform's settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    @Before
    public void setUp() throws Exception {
        PlatformTestSupport.startTabBar();
    }

    @After
    public void tearDown() throws Exception {
        PlatformTestSupport.stop();
    }

    /**
     * Fills ann's email and password and clicks login. The login completes after the click
     * returns, so waitFor polls UserPrefs.
     */
    static void logIn() throws Exception {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class,
                new Intent().putExtra("page_id", "login_page")).setup().get();
        ((EditText) login.findViewById(R.id.login_email_value)).setText("ann@mail.test");
        ((EditText) login.findViewById(R.id.login_password_value)).setText("ann12345");
        login.findViewById(R.id.login_login_button).performClick();
        waitFor(() -> UserPrefs.isLoggedIn());
    }

    static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent().putExtra("page_id", "setting_page")).setup().get();
    }

    /** The settings page offers login when logged out and the logout image when logged in. */
    @Test
    public void settingsFollowTheLogin() throws Exception {
        SettingsActivity out = settings();
        assertEquals(View.VISIBLE, out.findViewById(R.id.settings_login).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.settings_logout_image).getVisibility());

        logIn();
        // A new page is built after login rather than reusing out, so this check sees a page
        // created while logged in.
        SettingsActivity in = settings();
        assertEquals(View.GONE, in.findViewById(R.id.settings_login).getVisibility());
        assertEquals(View.VISIBLE, in.findViewById(R.id.settings_logout_image).getVisibility());
        // The logout takes effect at once: isLoggedIn is false right after the click, with no
        // wait.
        in.findViewById(R.id.settings_logout_image).performClick();
        assertEquals(false, UserPrefs.isLoggedIn());
    }
}
