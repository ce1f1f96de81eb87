/*
 * Prints the screens of a single run: the splash as built, then the screen the splash opens once
 * waitFor has seen the intent. Robolectric does not start that activity by itself, so it is built
 * from the intent's class name and its looper is run for two seconds before printing. print walks
 * the decor view tree depth first, writing visible views that have an id or text.
 */
package com.aldano.startup;

import static com.aldano.startup.CoreTestSupport.resetGlobals;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Start command (not part of the test suite): runs the campus start IntroActivity under
 * Robolectric against the stand-in server and prints what each screen shows, the splash and then
 * the main screen it opens: every visible view's id and text.
 * Run: mvn -q test -Dtest=IntroScreen
 */
@RunWith(RobolectricTestRunner.class)
public class IntroScreen {

    @Test
    public void start() throws Exception {
        resetGlobals();
        CoreTestSupport.startServer();
        // The main screen hosts activity groups, which cannot start children under Robolectric
        // without this.
        CoreTestSupport.allowActivityGroups();
        try {
            final IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
            // Printed right after setup, while the splash still shows.
            print(intro);
            waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
            Intent next = shadowOf(intro).getNextStartedActivity();
            // Builds the opened activity by the class name in the intent, passing the intent so it
            // gets its extras.
            Activity main = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Lets work posted by the main screen in its first two seconds change the views before
            // printing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            print(main);
        } finally {
            // The server stops even when the run fails, which frees its port.
            StubServer.stop();
        }
    }

    static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made at run time have no resource entry and throw here; the fallback prints
                // them in hex, for example an id of 42 as "0x2a".
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = "0x" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither id nor text are not printed, but their children are still walked one
        // level deeper.
        if (id.length() > 0 || text.length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.length() > 0 ? " #" + id : "") + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
