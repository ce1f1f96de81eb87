// Facebook SDK stand-in: the parameters of a web or feed share.
package com.facebook.share.a;

import android.os.Bundle;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;

public final class s {
    private s() {
    }

    /** web share of a link */
    public static Bundle a(ShareLinkContent content) {
        Bundle parameters = new Bundle();
        putUrl(parameters, "href", content);
        return parameters;
    }

    /** web share of Open Graph content: it carries nothing this stand-in can send */
    public static Bundle a(ShareOpenGraphContent content) {
        return new Bundle();
    }

    /** feed share of a link */
    public static Bundle b(ShareLinkContent content) {
        Bundle parameters = new Bundle();
        parameters.putString("name", content.getContentTitle());
        parameters.putString("description", content.getContentDescription());
        putUrl(parameters, "link", content);
        return parameters;
    }

    private static void putUrl(Bundle parameters, String key, ShareLinkContent content) {
        if (content.getContentUrl() != null) {
            parameters.putString(key, content.getContentUrl().toString());
        }
    }
}
