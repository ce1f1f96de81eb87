/*
 * Shows the server's error message as a short toast, posted by AlbumGalleryActivity.onSuccess
 * through runOnMainThread for error codes other than 2012 and 2013.
 */
package com.almetra.gallery;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final AlbumGalleryActivity activity;
    final String message;

    ErrorToastRunnable(AlbumGalleryActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getActivityContext(), message, Toast.LENGTH_SHORT).show();
    }
}
