/*
 * Passes its constructor bytes up to fd and overrides b() with d_2.a's result.
 */
package com.google.android.gms.common;

final class di extends fd {
    di(byte[] raw) {
        super(raw);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
