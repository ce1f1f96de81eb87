// Facebook SDK stand-in: the parameters of a native share.
package com.facebook.share.a;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

import java.util.UUID;

public final class b_2 {
    private b_2() {
    }

    public static Bundle a(UUID callId, ShareContent content, boolean failOnDataError) {
        Bundle parameters = new Bundle();
        parameters.putString("call_id", callId.toString());
        parameters.putBoolean("data_failures_fatal", failOnDataError);
        // Unlike the Facebook SDK, which also builds parameters for photo and video content, this
        // stub adds content parameters only for links.
        if (content instanceof ShareLinkContent) {
            parameters.putAll(s.b((ShareLinkContent) content));
        }
        return parameters;
    }
}
