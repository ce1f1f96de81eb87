/*
 * Drives the tab bar's menu page under Robolectric. Each test starts the tab bar through
 * PlatformTestSupport and uses menuIn to reach the MenuActivity on top of the current tab's stack.
 * It then clicks tiles or calls onMenuItemClick, idles the main looper so queued starts run, and
 * reads the result from TabActivityGroup's current stack activity and tag stack. The style test
 * rewrites the menu page's shared PageConfig in place and calls menuIn again for each row, so
 * every row sees the style just written.
 */
package com.almetra.menu2;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.aldano.startup.R;
import com.almetra.MainTabActivity2;
import com.almetra.PlatformTestSupport;
import com.almetra.config.PageConfig;
import com.almetra.login.LoginActivity2;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.almetra.widgetfragment.FormPages;
import com.obdavel.stack_tab.TabActivityGroup;

import app.page.BasePageActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The menu page (menu_page) in the tab bar: its tiles and its styles.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPageTest {

    @After
    public void tearDown() throws Exception {
        PlatformTestSupport.stop();
    }

    /**
     * Shows the current tab, then casts the top of its stack to MenuActivity. The cast throws
     * ClassCastException if another page is on top, so call this only while the menu is the top
     * page.
     */
    static MenuActivity menuIn(MainTabActivity2 tabs) {
        PlatformTestSupport.showCurrentTab(tabs);
        return (MenuActivity) TabActivityGroup.getCurrentStackActivity();
    }

    /** A tile opens its page in the tab's stack; a login-gated tile asks for login. */
    @Test
    public void tilesOpenTheirPages() throws Exception {
        MenuActivity menu = menuIn(PlatformTestSupport.startTabBar());
        GridView grid = menu.findViewById(R.id.menu_gridview);
        // The tile's page is pushed through the main looper, so the looper is idled before
        // anything is checked.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The first tile leads to news_page, and the stack now holds two entries: the menu and the
        // page it pushed.
        assertEquals("news_page", ((BasePageActivity) TabActivityGroup.getCurrentStackActivity()).getPageSettings().pageId);
        assertEquals(2, TabActivityGroup.getCurrentTagStack().size());

        // The form tile is found by its key in menuKeys rather than by position. Because it is
        // login-gated, the menu itself starts LoginActivity2, which is read through the menu's
        // shadow instead of from the tab stack.
        menu.onMenuItemClick(menu.menuKeys.indexOf("form_custom_page"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity2.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** "Sign up" and "Log in" open their pages in the tab's stack; a sign-up or a log-in there
     *  closes that page, back to the menu (the host pops the stack on finish). */
    @Test
    public void signUpAndLogInFromMenu() throws Exception {
        MenuActivity menu = menuIn(PlatformTestSupport.startTabBar());
        menu.onMenuItemClick(menu.menuKeys.indexOf("signup_page"));
        shadowOf(Looper.getMainLooper()).idle();
        final BasePageActivity signup = (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
        // The fields are filled in the order FormPages.fields returns them (email, password,
        // name), so that order must match the sign-up form.
        List<EditText> fields = FormPages.fields(signup.findViewById(R.id.linear_contain_widget));
        fields.get(0).setText("eve@mail.test");
        fields.get(1).setText("eve12345");
        fields.get(2).setText("Eve");
        signup.findViewById(R.id.form_custom_submit_btn).performClick();
        // Submission completes after the click returns, so waitFor polls until the sign-up page is
        // finishing. Only then is the user logged in.
        waitFor(() -> signup.isFinishing());
        assertTrue(UserPrefs.isLoggedIn());

        // The same menu reference is reused because the finished sign-up page has popped back to
        // it.
        menu.onMenuItemClick(menu.menuKeys.indexOf("login_page"));
        shadowOf(Looper.getMainLooper()).idle();
        final LoginActivity2 login = (LoginActivity2) TabActivityGroup.getCurrentStackActivity();
        ((EditText) login.findViewById(R.id.login_email_value)).setText("ann@mail.test");
        ((EditText) login.findViewById(R.id.login_password_value)).setText("ann12345");
        login.findViewById(R.id.login_login_button).performClick();
        waitFor(() -> login.isFinishing());
        // Logging in as ann replaces the stored email that the sign-up as eve left behind.
        assertEquals("ann@mail.test", UserPrefs.getUserEmailCode());
    }

    /** menuStyle picks one fragment: metro and ribbon need a component position, slide styles
     *  the slide pager, the rest the grid/list fragment. */
    @Test
    public void menuStyleSelectsTheFragment() throws Exception {
        MainTabActivity2 tabs = PlatformTestSupport.startTabBar();
        // This is the live config object for menu_page. Writing its fields changes what the next
        // menu built by menuIn reads.
        PageConfig page = AldanoApp.getPageComponent("menu_page").properties.myPageConfig;
        // Each row holds the style, the position and the expected fragment class. For example,
        // menu_metro_ribbon with "left" gives MetroRibbonFragment, but with an empty position it
        // gives no fragment at all (null).
        Object[][] styles = {
            {"menu_flat_list", "", FlatListFragment.class},
            {"menu_side_list", "", InsertListFragment.class},
            {"menu_verticenter", "", VerticalMenuFragment.class},
            {"menu_metro_ribbon", "left", MetroRibbonFragment.class},
            {"menu_square_simple_box", "right", MetroFragment.class},
            {"menu_page_style_slide_8box", "", MenuSlideFragment.class},
            {"menu_page_style_list", "", MenuFragment.class},
            {"menu_metro_ribbon", "", null},
        };
        for (Object[] style : styles) {
            page.componentStyle = (String) style[0];
            page.componentPosition = (String) style[1];
            MenuActivity menu = menuIn(tabs);
            // The style name is the assertion message, so a failing row names itself.
            assertEquals((String) style[0], style[2], menu.currentFragment == null ? null : menu.currentFragment.getClass());
        }
    }

    /** A flat-list menu without a logo shows its logo header and one row per entry; a row opens its page. */
    @Test
    public void flatListRowsOpenTheirPages() throws Exception {
        MainTabActivity2 tabs = PlatformTestSupport.startTabBar();
        // The nested menu page is switched to the flat-list style before startDetailPage builds
        // it, so the new page reads that style.
        AldanoApp.getPageComponent("menu_page_1378443782128092").properties.myPageConfig.componentStyle = "menu_flat_list";
        menuIn(tabs).startDetailPage("menu_page_1378443782128092", null);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((MenuActivity) TabActivityGroup.getCurrentStackActivity()).findViewById(R.id.feed_listview);
        // The adapter holds one header row plus three entry rows.
        assertEquals(1 + 3, list.getAdapter().getCount());
        // Position 1 is the first entry after the header. The click goes to its l2 child, and that
        // opens news_page.
        list.getAdapter().getView(1, null, list).findViewById(R.id.l2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("news_page", ((BasePageActivity) TabActivityGroup.getCurrentStackActivity()).getPageSettings().pageId);
    }
}
