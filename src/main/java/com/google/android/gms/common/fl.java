/*
 * Subclass of fd that passes its raw bytes up to the fd constructor and returns a separate byte
 * array, produced by d_2.a, from b().
 */
package com.google.android.gms.common;

final class fl extends fd {

    fl(byte[] raw) {
        super(raw);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
