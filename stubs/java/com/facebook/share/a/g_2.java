// Facebook SDK stand-in: checks content before it is shared (a = native, b = web).
package com.facebook.share.a;

import com.facebook.share.model.ShareContent;

public final class g_2 {
    private g_2() {
    }

    public static void a(ShareContent content) {
        b(content);
    }

    public static void b(ShareContent content) {
        if (content == null) {
            throw new IllegalArgumentException("Must provide non-null content to share");
        }
    }
}
