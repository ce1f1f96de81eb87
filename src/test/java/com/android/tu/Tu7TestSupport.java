package com.android.tu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.aldano.startup.CoreTestSupport;
import com.aldano.startup.R;
import com.aldano.startup.IntroActivity;
import com.obdavel.stack_tab.TabActivityGroup;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Test support for the campus screens: starts IntroActivity against the stand-in server and opens
 * the MainTabActivity it starts. Robolectric's own shadows of TabHost, TabActivity and
 * ActivityGroup stand in for the platform's code (no tab intent is started, a child has no parent,
 * a child's finish never reaches its group); the shadows below let the platform's code run, as
 * on a device. Test classes name them in {@code @Config(shadows = ...)}.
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

    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    static MainTabActivity startMain() throws Exception {
        CoreTestSupport.resetGlobals();
        CoreTestSupport.startServer();
        CoreTestSupport.allowActivityGroups();
        com.android.tu.settings.AppSettings.organizerOpened = false;
        // MainTabActivity keeps its menu in statics, which a new process would start empty.
        MainTabActivity.menuAdapter = null;
        MainTabActivity.menuTitles.clear();
        MainTabActivity.menuIcons.clear();
        MainTabActivity.menuItems.clear();
        final IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        CoreTestSupport.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent next = shadowOf(intro).getNextStartedActivity();
        main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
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

    /** The activity on top of the current tab's stack. */
    static Activity top() {
        return (Activity) TabActivityGroup.getCurrentStackActivity();
    }
}
