package com.almetra.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.aldano.startup.R;
import com.almetra.MainTabActivity2;
import com.almetra.PlatformTestSupport;
import com.almetra.config.PageConfig;
import com.almetra.login.LoginActivity2;
import com.almetra.storage.AldanoApp;
import com.obdavel.stack_tab.TabActivityGroup;

import app.page.BasePageActivity;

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

    static MenuActivity menuIn(MainTabActivity2 tabs) {
        PlatformTestSupport.showCurrentTab(tabs);
        return (MenuActivity) TabActivityGroup.getCurrentStackActivity();
    }

    /** Job 3: a tile opens its page in the tab's stack; a login-gated tile asks for login. */
    @Test
    public void tilesOpenTheirPages() throws Exception {
        MenuActivity menu = menuIn(PlatformTestSupport.startTabBar());
        GridView grid = menu.findViewById(R.id.menu_gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("news_page", ((BasePageActivity) TabActivityGroup.getCurrentStackActivity()).getPageSettings().pageId);
        assertEquals(2, TabActivityGroup.getCurrentTagStack().size());

        menu.onMenuItemClick2(menu.menuKeys.indexOf("form_custom_page"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity2.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** menuStyle picks one fragment: metro and ribbon need a component position, slide styles
     *  the slide pager, the rest the grid/list fragment. */
    @Test
    public void menuStyleSelectsTheFragment() throws Exception {
        MainTabActivity2 tabs = PlatformTestSupport.startTabBar();
        PageConfig page = AldanoApp.getPageComponent("menu_page").properties.myPageConfig;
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
            assertEquals((String) style[0], style[2], menu.currentFragment == null ? null : menu.currentFragment.getClass());
        }
    }
}
