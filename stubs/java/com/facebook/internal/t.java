// Facebook SDK stand-in: one way (mode) of showing a share dialog. a() names the mode,
// a(content) says whether it can share the content, b(content) makes the call that shares it.
package com.facebook.internal;

import com.facebook.share.model.ShareContent;

public abstract class t {
    protected t(Object dialog) {
    }

    public abstract Object a();

    public abstract boolean a(ShareContent content);

    public abstract a_2 b(ShareContent content);
}
