package com.android.tu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.os.Looper;

import com.aldano.startup.CoreTestSupport;
import com.aldano.startup.R;
import com.obdavel.stack_tab.TabActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Test support for the campus screens: starts IntroActivity against the stand-in server and opens
 * the MainTabActivity it starts. Robolectric's own shadows of Activity, ActivityGroup and
 * TabActivity stand in for the platform's code (a child of a LocalActivityManager has no parent,
 * and its finish never reaches its group); the shadows below let the platform's code run, as on a
 * device, and HostTabHost does the same for TabHost. Test classes name them in
 * {@code @Config(shadows = ...)}.
 */
final class Tu7TestSupport {

    private Tu7TestSupport() {
    }

    static MainTabActivity main;

    /** A child of an activity group finishes through its group, as Activity.finish does. */
    @Implements(Activity.class)
    public static class ChildActivityShadow extends ShadowActivity {
        @RealObject Activity real;

        @Implementation
        protected Activity getParent() {
            Activity parent = ReflectionHelpers.getField(real, "mParent");
            return parent != null ? parent : super.getParent();
        }

        @Implementation
        protected void finish() {
            Activity parent = ReflectionHelpers.getField(real, "mParent");
            if (parent != null) {
                parent.finishFromChild(real);
            } else {
                super.finish();
            }
        }
    }

    @Implements(ActivityGroup.class)
    public static class GroupShadow extends ChildActivityShadow {
    }

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends GroupShadow {
    }

    /** The campus start of CampusTestSupport, with LocalActivityManager's own launches allowed. */
    static MainTabActivity startMain() throws Exception {
        CoreTestSupport.allowActivityGroups();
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
        login((LoginActivity) top(), "ann@mail.test", "ann12345");
        CoreTestSupport.waitFor(() -> com.android.tu.account.ProfileConfig.hasCode() && !(top() instanceof LoginActivity));
    }

    /** The activity on top of the current tab's stack. */
    static Activity top() {
        return (Activity) TabActivityGroup.getCurrentStackActivity();
    }
}
