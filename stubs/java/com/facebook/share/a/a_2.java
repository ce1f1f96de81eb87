// Facebook SDK stand-in: the parameters of a native share in the older form; here the same
// parameters as b_2.
package com.facebook.share.a;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;

import java.util.UUID;

public final class a_2 {
    private a_2() {
    }

    public static Bundle a(UUID callId, ShareContent content, boolean failOnDataError) {
        return b_2.a(callId, content, failOnDataError);
    }
}
