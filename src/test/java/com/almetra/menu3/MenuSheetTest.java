/*
 * Checks the menu3 sheet and how its result codes are routed. tap builds a fresh MenuActivity for
 * spn_pro_list_app_page with the refresh extra, clicks one grid button and returns the result code
 * the sheet finished with. proPagesRouteTheCodes goes the other way: it feeds codes into
 * ApplicationListActivity.onActivityResult and then builds the activities it starts from their
 * intents.
 */
package com.almetra.menu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.aldano.startup.R;
import com.almetra.SPN_PRO.ApplicationListActivity;
import com.almetra.animatedmenu.AnimatedMenuActivity;
import com.almetra.tips.TipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu sheet: its buttons return result codes, and the pro pages route them.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuSheetTest {

    /**
     * Every call builds its own sheet, so taps share no state. The isFinishing check fails if a
     * button returns without closing the sheet.
     */
    static int tap(int position) {
        MenuActivity sheet = Robolectric.buildActivity(MenuActivity.class, new Intent()
                .putExtra("page_id", "spn_pro_list_app_page").putExtra("menu_m_in_pro_refresh", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = sheet.findViewById(R.id.menu_button_grid);
        // The clicked view comes from the adapter's getView rather than a laid-out child, so the
        // click works even before the grid lays out.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        assertTrue(sheet.isFinishing());
        return shadowOf(sheet).getResultCode();
    }

    /** Update config, tips, refresh and logout give 205, 204, 207 and 201. */
    @Test
    public void buttonsReturnTheirResultCodes() {
        // With the refresh extra set, grid positions 0 to 3 return 205, 204, 207 and 201 in that
        // order.
        assertEquals(205, tap(0));
        assertEquals(204, tap(1));
        assertEquals(207, tap(2));
        assertEquals(201, tap(3));
    }

    /** Result routing: tips opens the tips pages, the tutorial code the animated menu. */
    @Test
    public void proPagesRouteTheCodes() {
        ApplicationListActivity list = Robolectric.buildActivity(ApplicationListActivity.class).get();
        // Code 204, which tap(1) returns, makes the list page start TipsActivity. Code 203 starts
        // the animated menu.
        list.onActivityResult(103, 204, null);
        assertEquals(TipsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.onActivityResult(103, 203, null);
        // The intent is kept so AnimatedMenuActivity is built with exactly the extras the list
        // page gave it.
        Intent tutorial = shadowOf(list).getNextStartedActivity();
        assertEquals(AnimatedMenuActivity.class.getName(), tutorial.getComponent().getClassName());

        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        // The tips pager has one page per entry in PageConstants.tipsIds.
        assertEquals(com.almetra.storage.PageConstants.tipsIds.length,
                ((android.support.v4.view.ViewPager) tips.findViewById(R.id.tips_viewpager)).getAdapter().getCount());
        AnimatedMenuActivity menu = Robolectric.buildActivity(AnimatedMenuActivity.class, tutorial).setup().get();
        // A TUTORIAL title shows that the routed intent opened the animated menu in its tutorial
        // form.
        assertEquals("TUTORIAL", ((android.widget.TextView) menu.findViewById(R.id.title_textview)).getText().toString());
    }
}
