/*
 * Walks the gallery from the album grid into one album's photo list and on to the full-screen
 * pager, checking the counts and the pager's caption at each step. Each click pushes a new page on
 * the tab stack, which the test waits for before reading it back with CardsTestSupport.top.
 */
package com.almetra.gallery;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.almetra.scan.CardsTestSupport;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ViewIds;
import com.almetra.listview.ListsTestSupport;

/** Albums (empty ones hidden) -> an album's photos -> the full-screen pager. */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobTest {

    @After
    public void tearDown() throws Exception {
        // Shuts the platform down through FormPages.stop after each test.
        ListsTestSupport.stop();
    }

    @Test
    public void albumsPhotosAndPager() throws Exception {
        final AlbumGalleryActivity albums = (AlbumGalleryActivity) CardsTestSupport.openPage(AlbumGalleryActivity.class, "gallery_page", null);
        // The null check comes first because the adapter is only set once the album load
        // completes.
        waitFor(() -> albums.getGridView().getAdapter() != null && albums.getGridView().getAdapter().getCount() == 2);

        albums.onItemClick(0);
        // Polls the tab stack, so the cast below runs only once the photos page is on top.
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() instanceof GalleryActivity);
        final GalleryActivity photos = (GalleryActivity) CardsTestSupport.top();
        waitFor(() -> photos.getListView().getAdapter() != null && photos.getListView().getAdapter().getCount() == 3);

        photos.onItemClick(1);
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() instanceof GalleryDetailActivity);
        GalleryDetailActivity pager = (GalleryDetailActivity) CardsTestSupport.top();
        // Photo index 1 shows as "2 / 3": the caption counts from one, against the three photos
        // counted above.
        assertEquals("2 / 3", ((TextView) pager.findViewById(ViewIds.index_textview)).getText().toString());
        assertEquals("The chemistry lab", ((TextView) pager.findViewById(ViewIds.photo_name_textview)).getText().toString());
    }
}
