/*
 * Subclass of fd that hands its constructor bytes to the superclass and overrides b to return
 * d_2.a of a literal.
 */
package com.google.android.gms.common;

final class ff extends fd {
    ff(byte[] payload) {
        super(payload);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
