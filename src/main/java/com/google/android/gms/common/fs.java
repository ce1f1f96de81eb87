/*
 * Subclass of fd and the second entry in fq's array; it forwards its constructor bytes and
 * overrides b() like fr.
 */
package com.google.android.gms.common;

final class fs extends fd {

    fs(byte[] raw) {
        super(raw);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
