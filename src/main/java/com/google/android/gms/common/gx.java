/*
 * Subclass of fd that hands its bytes to fd; b() returns d_2.a("").
 */
package com.google.android.gms.common;

final class gx extends fd {
    gx(byte[] bs) {
        super(bs);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
