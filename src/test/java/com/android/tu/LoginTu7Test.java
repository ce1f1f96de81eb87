package com.android.tu;

import static com.android.tu.Tu7TestSupport.click;
import static com.android.tu.Tu7TestSupport.idle;
import static com.android.tu.Tu7TestSupport.top;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.aldano.startup.R;
import com.android.tu.account.ProfileConfig;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Job 1: login from the main tab host's login button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Tu7TestSupport.ChildActivityShadow.class, Tu7TestSupport.GroupShadow.class,
        Tu7TestSupport.TabActivityShadow.class, Tu7TestSupport.TabHostShadow.class, Tu7TestSupport.TabSpecShadow.class})
public class LoginTu7Test {

    @Before
    public void setUp() throws Exception {
        Tu7TestSupport.startMain();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    static LoginActivity openLogin() {
        click(R.id.settings_btn);
        click(R.id.logout_btn);
        return (LoginActivity) top();
    }

    static void login(LoginActivity login, String email, String password) throws Exception {
        ((TextView) login.findViewById(R.id.username_input)).setText(email);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        login(login, "ann@mail.test", "nope");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Wrong e-mail or password",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(ProfileConfig.hasCode());
    }

    @Test
    public void loginStoresTheSessionAndLogoutReturnsToTheFirstSection() throws Exception {
        LoginActivity login = openLogin();
        login(login, "ann@mail.test", "ann12345");
        waitFor(() -> ProfileConfig.hasCode() && !(top() instanceof LoginActivity));
        assertEquals("Ann", ProfileConfig.getRegion());
        assertEquals(android.view.View.VISIBLE, Tu7TestSupport.main.findViewById(R.id.profile_btn).getVisibility());

        MainTabActivity.setCurrentTab(8);
        idle();
        click(R.id.settings_btn);
        click(R.id.logout_btn);
        assertFalse(ProfileConfig.hasCode());
        assertEquals(0, TabActivityGroup.currentTab);
        assertEquals(0, Tu7TestSupport.main.getTabHost().getCurrentTab());
    }

    @Test
    public void firstTimeUserGoesToEditProfile() throws Exception {
        LoginActivity login = openLogin();
        login(login, "ben@mail.test", "ben12345");
        waitFor(() -> top() instanceof EditProfileActivity);
        assertEquals(login.getString(R.string.create),
                ((TextView) top().findViewById(R.id.edit_title)).getText().toString());
        assertFalse(ProfileConfig.hasCode());
    }

    @Test
    public void helpLinkOpensTheHelpDialog() throws Exception {
        LoginActivity login = openLogin();
        login.forgotPasswordLink.performClick();
        idle();
        android.app.Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof com.android.tu.dialog.LoginHelpDialog);
        help.findViewById(R.id.dialog_ok_btn).performClick();
        assertEquals(login.getString(R.string.tu_web_link),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
