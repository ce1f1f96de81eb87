// Facebook SDK stand-in: CallbackManager.Factory.
package com.facebook;

public final class i {
    private i() {
    }

    /** create */
    public static h_2 a() {
        return new h_2();
    }
}
