/*
 * Handles the native share mode for non-null content whose class passes a_2.e. It logs and checks
 * the content, then hands the app call to q.a together with an f_2 that builds the parameters and
 * the value a_2.g returns for the class.
 */
package com.facebook.share.b;

import com.facebook.internal.q;
import com.facebook.internal.t;
import com.facebook.share.model.ShareContent;

class e_2 extends t {
    final a_2 b;

    e_2(a_2 dialog) {
        super(dialog);
        this.b = dialog;
    }

    @Override
    public Object a()
    {return d_2.NATIVE;}

    @Override
    public boolean a(ShareContent content) {
        return content != null && a_2.e(content.getClass());}

    @Override
    public com.facebook.internal.a_2 b(ShareContent content) {
        this.b.a(this.b.b(), content, d_2.NATIVE);
        com.facebook.share.a.g_2.a(content);
        com.facebook.internal.a_2 appCall = this.b.d();
        // The fallback flag is read once here and captured in f_2, so both parameter bundles use
        // this value.
        boolean fallbackEnabled = this.b.e();
        q.a(appCall, new f_2(this, appCall, content, fallbackEnabled), a_2.g(content.getClass()));
        return appCall;

    }
}
