package com.android.tu;

import static com.aldano.startup.CoreTestSupport.resetGlobals;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldano.startup.IntroActivity;
import com.aldano.startup.R;
import com.android.tu.settings.AppSettings;
import com.obdavel.stack_tab.TabActivityGroup;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;


/**
 * Test support for the campus app: a fresh start from IntroActivity into MainTabActivity against
 * the stand-in server, and the screen of the current tab. Tests run with the host shadows
 * HostLocalActivityManager and HostTabHost, so the tab stacks start their screens.
 */
final class CampusTestSupport {

    private CampusTestSupport() {
    }

    /** Starts the server and the app the way the launcher does, and returns the tab host. */
    static MainTabActivity startCampus() throws Exception {
        resetGlobals();
        AppSettings.language = 0;
        AppSettings.languageCode = "en";
        AppSettings.organizerOpened = false;
        AppSettings.subPageOpen = false;
        MainTabActivity.menuTitles.clear();
        MainTabActivity.menuIcons.clear();
        MainTabActivity.menuItems.clear();
        MainTabActivity.menuAdapter = null;
        for (String f : new String[] {"tabTagStacks", "tabEntryStacks", "activityClasses", "activityExtras",
                "currentActivity", "pendingActivity", "stackActivity"}) {
            setStatic(TabActivityGroup.class, f, null);
        }
        TabActivityGroup.currentTab = 0;
        TabActivityGroup.exitPending = false;
        com.aldano.startup.CoreTestSupport.startServer();
        final IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen on top of the current tab's stack. */
    static <T> T top(Class<T> type) {
        idle();
        return type.cast(TabActivityGroup.getCurrentStackActivity());
    }

    /** Opens a section from the sliding menu, as a tap on its row does. */
    static void openSection(int position) {
        MainTabActivity.menuListView.performItemClick(null, position, position);
        idle();
    }

    /** The list of a screen, once it shows at least the given number of bound rows. */
    static ListView rows(final Activity screen, final int count) throws Exception {
        waitFor(() -> {
            ListView list = (ListView) screen.findViewById(R.id.listview);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= count
                    && hasText(row(list, count - 1));
        });
        return (ListView) screen.findViewById(R.id.listview);
    }

    /** True once a row is bound: one of its texts is filled. */
    static boolean hasText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row view at a position (header rows included), bound as the list would bind it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a row, as the list does. */
    static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** Clicks a view and lets the half-second animations that follow run out. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Logs in from the submenu's login button, and waits for the answer. */
    static LoginActivity login(MainTabActivity main, String email, String password) throws Exception {
        click(main, R.id.settings_btn);
        click(main, R.id.logout_btn);
        final LoginActivity login = top(LoginActivity.class);
        ((TextView) login.findViewById(R.id.username_input)).setText(email);
        ((TextView) login.findViewById(R.id.password_input)).setText(password);
        click(login, R.id.login_btn);
        // Done when the screen closes (logged in), another one opens (first time), or the
        // server's message is shown.
        waitFor(() -> login.isFinishing()
                || !(TabActivityGroup.getCurrentStackActivity() instanceof LoginActivity)
                || org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                        && !(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        idle();
        return login;
    }

    /** The last activity started outside the tab stacks (a browser link, for instance). */
    static android.content.Intent started() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
