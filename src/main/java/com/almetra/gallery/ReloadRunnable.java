/*
 * When onSuccess sees error code 2012 or 2013, clears the stored user session and asks the
 * activity to recheck login.
 */
package com.almetra.gallery;

import com.almetra.storage.UserPrefs;

class ReloadRunnable implements Runnable {
    final AlbumGalleryActivity activity;

    ReloadRunnable(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserPrefs.clearUserSession();
        activity.checkLoginRequired(false);
    }
}
