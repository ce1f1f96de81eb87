/*
 * Forwards its byte array to fd's constructor and overrides b() to return the result of d_2.a.
 */
package com.google.android.gms.common;

final class et extends com.google.android.gms.common.fd {
    et(byte[] blob) {
        super(blob);
    }

    @Override
    protected byte[] b() {
        byte[] b = com.google.android.gms.common.d_2.a("");
        return b;
    }
}
