package com.almetra.listview;

import static com.almetra.listview.ListsTestSupport.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import app.page.BasePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 9: the list pages, opened as tab pages of the config, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ListPagesTest {

    @Before public void setUp() throws Exception { start(); }
    @After public void tearDown() { stop(); }

    /** Job 1: a list page loads its ids and then its items from the server and shows its rows. */
    @Test
    public void newsPageShowsItsRows() throws Exception {
        BasePageActivity page = openTab("news_page");
        assertTrue(page instanceof ListViewActivity);
        final ListView list = (ListView) page.findViewById(app.resources.ViewIds.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Library opens late on weekdays"));
    }
}
