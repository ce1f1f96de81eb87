// Facebook SDK stand-in: ShareLinkContent.Builder.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Sets only title, description and URL; the SDK's builder also sets place, people and ref.
 */
public final class c_2 {
    private String contentTitle;
    private String contentDescription;
    private Uri contentUrl;

    /** setContentTitle */
    public c_2 b(String title) {
        contentTitle = title;
        return this;
    }

    /** setContentDescription */
    public c_2 a(String description) {
        contentDescription = description;
        return this;
    }

    /** setContentUrl */
    public c_2 a(Uri url) {
        contentUrl = url;
        return this;
    }

    /** build */
    public ShareLinkContent a() {
        return new ShareLinkContent(contentTitle, contentDescription, contentUrl);
    }
}
