package com.android.tu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.aldano.startup.CoreTestSupport;
import com.aldano.startup.R;
import com.obdavel.stack_tab.TabActivityGroup;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Test support for the organizer, privilege, alumni and app-store tests, over CampusTestSupport's start and host shadows: each test starts
 * the campus app; the main tab host, its buttons and menu rows, the screen on top of the current
 * tab, and the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostLocalActivityManager.class, HostTabHost.class, HostTabHost.HostTabSpec.class})
public abstract class CampusScreenTestSupport {

    @Before
    public void setUp() throws Exception {
        startMain();
    }

    @After
    public void tearDown() {
        stubserver.StubServer.stop();
    }

    static MainTabActivity main;

    /**
     * Hands a finished child to its tab group, as Activity.finish does for a child on a device
     * (Robolectric's finish only marks the activity finished).
     */
    static void finished(Activity child) {
        child.getParent().finishFromChild(child);
        idle();
    }

    static MainTabActivity startMain() throws Exception {
        main = CampusTestSupport.startCampus();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** Selects a section by its row in the sliding menu. */
    static void selectSection(int row) {
        android.widget.ListView menu = main.findViewById(R.id.menulistview);
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        idle();
    }

    /** Fills the login screen and sends it. */
    static void login(LoginActivity login, String email, String password) {
        ((android.widget.TextView) login.findViewById(R.id.username_input)).setText(email);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
    }

    /** Logs Ann in from the submenu's login button and waits until the login screen has closed. */
    static void loginAnn() throws Exception {
        click(R.id.settings_btn);
        click(R.id.logout_btn);
        final LoginActivity login = (LoginActivity) top();
        login(login, "ann@mail.test", "ann12345");
        CoreTestSupport.waitFor(() -> com.android.tu.account.ProfileConfig.hasCode() && login.isFinishing());
        finished(login);
    }

    /** The activity on top of the current tab's stack. */
    static Activity top() {
        return (Activity) TabActivityGroup.getCurrentStackActivity();
    }
}
