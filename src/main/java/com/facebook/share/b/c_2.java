/*
 * Handles the feed share mode for link content only. It logs the share through the dialog, checks
 * the link content, and builds an app call whose feed parameters come from s.b.
 */
package com.facebook.share.b;

import com.facebook.internal.q;
import com.facebook.internal.t;
import com.facebook.share.a.s;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

class c_2 extends t {
    final a_2 b;

    c_2(a_2 dialog) {
        super(dialog);
        this.b = dialog;
    }

    @Override
    public Object a() { return d_2.FEED; }

    @Override
    public boolean a(ShareContent content) {return content instanceof ShareLinkContent;}

    @Override
    public com.facebook.internal.a_2 b(ShareContent content)
    {
        // The cast on the next line assumes link content, so callers must first check a(content).
        this.b.a(this.b.b(), content, d_2.FEED);
        ShareLinkContent linkContent = (ShareLinkContent)content;
        com.facebook.internal.a_2 appCall = this.b.d();
        com.facebook.share.a.g_2.b(linkContent);
        q.a(appCall, "feed", s.b(linkContent));
        return appCall;
    }
}
