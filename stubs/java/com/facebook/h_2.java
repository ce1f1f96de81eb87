// Facebook SDK stand-in (not the real SDK, a service that can't run here): the callback manager
// that activities hand their activity results to.
package com.facebook;

import android.content.Intent;

public final class h_2 {
    h_2() {
    }

    /**
     * onActivityResult: true when a callback registered for the request code took the result.
     * The app registers no callback on it, so no result is taken here.
     */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
