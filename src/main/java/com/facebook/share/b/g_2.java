/*
 * Handles the web share mode for non-null content whose class passes a_2.f. It logs and checks the
 * content, turns link or Open Graph content into a parameter bundle with s.a, and passes that
 * bundle to q.a with an action name chosen by content type.
 */
package com.facebook.share.b;

import android.os.Bundle;

import com.facebook.internal.q;
import com.facebook.internal.t;
import com.facebook.share.a.s;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;

class g_2 extends t {
    final a_2 b;

    g_2(a_2 dialog) {
        super(dialog);
        this.b = dialog;
    }

    /**
     * Link content maps to "share" and Open Graph content to "share_open_graph". Link is tested
     * first; any other type gives null.
     */
    private String c(ShareContent content)
    {
        if ((content instanceof ShareLinkContent))
        {
            return "share";
        }
        if ((content instanceof ShareOpenGraphContent))
        {
            return "share_open_graph";
        }
        return null;
    }

    @Override
    public Object a()
    {return d_2.WEB;}

    @Override
    public boolean a(ShareContent content) {
        return (content != null) && a_2.f(content.getClass());}

    @Override
    public com.facebook.internal.a_2 b(ShareContent content) {
        this.b.a(this.b.b(), content, d_2.WEB);
        com.facebook.internal.a_2 appCall = this.b.d();
        com.facebook.share.a.g_2.b(content);
        Object parameters;
        // The two s.a overloads are chosen by the cast type, so the branch decides which builder
        // runs.
        if ((content instanceof ShareLinkContent))
        {
            ShareLinkContent linkContent = (ShareLinkContent)content;
            parameters = s.a(linkContent);
        }
        else
        {
            ShareOpenGraphContent openGraphContent = (ShareOpenGraphContent)content;
            parameters = s.a(openGraphContent);
        }
        q.a(appCall, c(content), (Bundle)parameters);
        return appCall;
    }
}
