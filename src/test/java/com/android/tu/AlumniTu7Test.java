package com.android.tu;

import static com.android.tu.Tu7TestSupport.idle;
import static com.android.tu.Tu7TestSupport.top;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.aldano.startup.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Job 6: alumni search, link, and the long-press share row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Tu7TestSupport.ChildActivityShadow.class, Tu7TestSupport.GroupShadow.class,
        Tu7TestSupport.TabActivityShadow.class, Tu7TestSupport.TabHostShadow.class, Tu7TestSupport.TabSpecShadow.class})
public class AlumniTu7Test {

    @Before
    public void setUp() throws Exception {
        Tu7TestSupport.startMain();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static AlumniActivity openAlumni() throws Exception {
        Tu7TestSupport.selectSection(11);
        final AlumniActivity alumni = (AlumniActivity) top();
        waitFor(() -> alumni.listFragment.getListView().getCount() > 0 && alumni.listFragment.getItem(0) != null);
        return alumni;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void searchOpensTheLink() throws Exception {
        final AlumniActivity alumni = openAlumni();
        alumni.searchField.setText("Reunion");
        alumni.searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        waitFor(() -> alumni.listFragment.getListView().getCount() == 1 && alumni.listFragment.getItem(0) != null);
        assertEquals("Reunion 2026", alumni.listFragment.getItem(0).getCity());
        ListView list = alumni.listFragment.getListView();
        list.performItemClick(row(list, 0), 0, 0);
        Intent link = opened();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://alumni.invalid/reunion", link.getDataString());
    }

    @Test
    public void longPressShareRowBookmarksToTheOrganizer() throws Exception {
        MyProfileTu7Test.loginAnn();
        final AlumniActivity alumni = openAlumni();
        final ListView list = alumni.listFragment.getListView();
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        waitFor(() -> row(list, 0).findViewById(R.id.share_content_relative).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.bookmark_btn).performClick();
        waitFor(() -> alumni.listFragment.getItem(0).isSelected());

        String link = alumni.listFragment.getItem(0).getServiceArea();
        row(list, 0).findViewById(R.id.twitter_btn).performClick();
        assertTrue(opened().getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        row(list, 0).findViewById(R.id.facebook_btn).performClick();
        Intent facebook = shadowOf(Tu7TestSupport.main.getLocalActivityManager().getActivity("tab11")).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        row(list, 0).findViewById(R.id.info_btn).performClick();
        assertEquals(link, opened().getDataString());

        Tu7TestSupport.click(R.id.myorganizer_btn);
        final MyOrganizerActivity organizer = (MyOrganizerActivity) top();
        waitFor(() -> organizer.listFragment.getListView().getCount() == 1 && organizer.listFragment.getItem(0) != null);
        assertEquals(alumni.listFragment.getItem(0).getPhone(), organizer.listFragment.getItem(0).getPhone());
    }
}
