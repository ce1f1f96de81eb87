// Facebook SDK stand-in: a shared link with its title and description (built by c_2).
package com.facebook.share.model;

import android.net.Uri;

/**
 * Keeps only title, description and URL; the SDK's link content also carries place and people IDs.
 */
public final class ShareLinkContent extends ShareContent {
    private final String contentTitle;
    private final String contentDescription;
    private final Uri contentUrl;

    ShareLinkContent(String contentTitle, String contentDescription, Uri contentUrl) {
        this.contentTitle = contentTitle;
        this.contentDescription = contentDescription;
        this.contentUrl = contentUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }
}
