/*
 * Same shape as js: constructor bytes go to fd, and b() returns d_2.a's result.
 */
package com.google.android.gms.common;

final class jt extends fd {
    jt(byte[] encodedBytes) {
        super(encodedBytes);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
