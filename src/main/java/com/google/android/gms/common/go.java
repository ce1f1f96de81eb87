/*
 * Hands its byte array to the fd constructor and overrides b so that it returns whatever d_2.a
 * yields for a fixed argument.
 */
package com.google.android.gms.common;

final class go extends fd {

    go(byte[] byteArray) {
        super(byteArray);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
