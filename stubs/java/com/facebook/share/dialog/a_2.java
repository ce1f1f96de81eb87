// Facebook SDK stand-in (not the real SDK, a service that can't run here): the share dialog.
// There is no Facebook app or web dialog here: a share becomes a plain ACTION_SEND request that
// the dialog starts for a result from its activity, so the outcome comes back to that activity's
// onActivityResult (which the app hands to its callback manager).
package com.facebook.share.dialog;

import android.app.Activity;
import android.util.Log;

import com.facebook.internal.q;
import com.facebook.share.a.g_2;
import com.facebook.share.a.s;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;

public class a_2 {
    /** request code under which share results come back */
    public static final int REQUEST_CODE = 0xface;

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** canShow */
    public static boolean a(Class<? extends ShareContent> type) {
        return e(type) || f(type);
    }

    /** canShowNative: there is no Facebook app here. */
    public static boolean e(Class<? extends ShareContent> type) {
        return false;
    }

    /** canShowWeb: links and Open Graph content. */
    public static boolean f(Class<? extends ShareContent> type) {
        return ShareLinkContent.class.isAssignableFrom(type)
                || ShareOpenGraphContent.class.isAssignableFrom(type);
    }

    /** show */
    public void a(ShareContent content) {
        com.facebook.internal.a_2 call = createAppCall(content);
        if (call == null) {
            Log.w("ShareDialog", "no way to share " + content);
            return;
        }
        activity.startActivityForResult(call.getRequestIntent(), call.getRequestCode());
    }

    /** the activity the dialog shows from */
    public Activity b() {
        return activity;
    }

    /** createBaseAppCall */
    public com.facebook.internal.a_2 d() {
        return new com.facebook.internal.a_2(REQUEST_CODE);
    }

    /** Makes the call that shares the content; null when it can't be shared. */
    protected com.facebook.internal.a_2 createAppCall(ShareContent content) {
        if (!(content instanceof ShareLinkContent)) {
            return null;
        }
        g_2.b(content);
        com.facebook.internal.a_2 call = d();
        q.a(call, "share", s.a((ShareLinkContent) content));
        return call;
    }
}
