package com.almetra.login;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.aldano.startup.R;
import com.almetra.MainTabActivity2;
import com.almetra.PlatformTestSupport;
import com.almetra.storage.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The login page (login_page) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test {

    @Before
    public void setUp() throws Exception {
        PlatformTestSupport.startTabBar();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    static LoginActivity2 logIn(String email, String password) {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class,
                new Intent().putExtra("page_id", "login_page")).setup().get();
        ((EditText) login.findViewById(R.id.login_email_value)).setText(email);
        ((EditText) login.findViewById(R.id.login_password_value)).setText(password);
        login.findViewById(R.id.login_login_button).performClick();
        return login;
    }

    /** Job 3: a wrong password shows the server's message; the right one logs in and opens the
     *  page the config names after login. */
    @Test
    public void wrongPasswordThenLogin() throws Exception {
        logIn("ann@mail.test", "nope");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertFalse(UserPrefs.isLoggedIn());

        final LoginActivity2 login = logIn("ann@mail.test", "ann12345");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(UserPrefs.isLoggedIn());
        assertEquals("7001", UserPrefs.getUserId());
        assertEquals(MainTabActivity2.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
