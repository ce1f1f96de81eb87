// Facebook SDK stand-in: one share call (its id, and the request it starts for a result).
package com.facebook.internal;

import android.content.Intent;

import java.util.UUID;

public final class a_2 {
    private final UUID callId = UUID.randomUUID();
    private final int requestCode;
    private Intent requestIntent;

    public a_2(int requestCode) {
        this.requestCode = requestCode;
    }

    /** getCallId */
    public UUID c() {
        return callId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Intent getRequestIntent() {
        return requestIntent;
    }

    void setRequestIntent(Intent intent) {
        requestIntent = intent;
    }
}
