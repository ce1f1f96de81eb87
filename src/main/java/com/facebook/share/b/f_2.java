/*
 * Keeps the app call, content and fallback flag from one native share and builds two parameter
 * bundles from them on demand. Both builders take the app call's c() value, the content and the
 * flag; they differ only in the class that builds the bundle.
 */
package com.facebook.share.b;

import android.os.Bundle;

import com.facebook.internal.r;
import com.facebook.share.model.ShareContent;

class f_2 implements r {
    final e_2 d;
    final com.facebook.internal.a_2 a;
    final ShareContent b;
    final boolean c;

    f_2(e_2 handler, com.facebook.internal.a_2 appCall, ShareContent content, boolean fallbackEnabled)
    {
        d = handler;
        a = appCall;
        b = content;
        c = fallbackEnabled;
    }

    @Override
    public Bundle a()
    {
        return com.facebook.share.a.b_2.a(a.c(), b, c);
    }


    @Override
    public Bundle b()
    {
        return com.facebook.share.a.a_2.a(a.c(), b, c);
    }
}
