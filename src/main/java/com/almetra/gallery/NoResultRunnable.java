/*
 * Clears the album list after an empty or missing load. New albumIds and albums objects replace
 * the old ones, and updateAdapter posts their hand-over to the adapter. A no-results toast then
 * appears and progress is dismissed.
 */
package com.almetra.gallery;

import android.widget.Toast;

import app.resources.StringIds;

import com.almetra.listview.ListviewObject;

import java.util.Hashtable;
import java.util.Stack;

class NoResultRunnable implements Runnable {
    final AlbumGalleryActivity activity;

    NoResultRunnable(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.albumIds = new Stack<String>();
        activity.albums = new Hashtable<String, ListviewObject>();
        activity.updateAdapter();
        Toast.makeText(activity.getActivityContext(), activity.getResources().getString(StringIds.default_noresult_found), Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }
}
