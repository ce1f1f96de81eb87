/*
 * Subclass of fd that hands its constructor bytes to the superclass and overrides b to return
 * d_2.a of a literal.
 */
package com.google.android.gms.common;

final class fi extends fd {
    fi(byte[] payload) {
        super(payload);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
