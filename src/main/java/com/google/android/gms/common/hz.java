/*
 * Subclass of fd, placed in the array in hy, that overrides b with a value taken from d_2.a.
 */
package com.google.android.gms.common;

final class hz extends fd {
    hz(byte[] value) {
        super(value);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
