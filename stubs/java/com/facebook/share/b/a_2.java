// Facebook SDK stand-in: the share dialog under its second name, run through the mode handlers
// of this package (native, web, feed: the order of d_2). See share.dialog.a_2.
package com.facebook.share.b;

import android.content.Context;
import android.util.Log;

import com.facebook.internal.t;
import com.facebook.share.model.ShareContent;

import java.util.Arrays;
import java.util.List;

public class a_2 extends com.facebook.share.dialog.a_2 {
    private final List<t> handlers;

    public a_2(android.app.Activity activity) {
        super(activity);
        handlers = Arrays.<t>asList(new e_2(this), new g_2(this), new c_2(this));
    }

    /** logDialogShare */
    void a(Context context, ShareContent content, d_2 mode) {
        Log.d("ShareDialog", "share " + content.getClass().getSimpleName() + " as " + mode);
    }

    /** shouldFailOnDataError: no share here is set to fail on bad data. */
    boolean e() {
        return false;
    }

    /** the native feature that a content type needs */
    static String g(Class<? extends ShareContent> type) {
        return type.getSimpleName();
    }

    @Override
    protected com.facebook.internal.a_2 createAppCall(ShareContent content) {
        for (t handler : handlers) {
            if (handler.a(content)) {
                return handler.b(content);
            }
        }
        return null;
    }
}
