/*
 * Built the same way as go: the constructor forwards its bytes to fd, and b returns the result of
 * d_2.a.
 */
package com.google.android.gms.common;

final class gp extends fd {

    gp(byte[] byteArray) {
        super(byteArray);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
