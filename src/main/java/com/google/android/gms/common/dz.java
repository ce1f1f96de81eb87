/*
 * Passes its byte array to fd's constructor and overrides b() to return whatever d_2.a produces.
 */
package com.google.android.gms.common;

final class dz extends fd {
    dz(byte[] decoded) {
        super(decoded);
    }

    @Override
    protected byte[] b() {
        byte[] b = com.google.android.gms.common.d_2.a("");
        return b;
    }
}
