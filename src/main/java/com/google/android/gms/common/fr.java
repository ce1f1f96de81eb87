/*
 * Subclass of fd, listed in fq's array, whose b() override returns a fresh d_2.a result on each
 * call.
 */
package com.google.android.gms.common;

final class fr extends fd {

    fr(byte[] raw) {
        super(raw);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
