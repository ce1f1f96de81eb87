/*
 * Passes its constructor bytes to fd and overrides b() to return what d_2.a gives back.
 */
package com.google.android.gms.common;

/**
 * 기본 바이트 제공자
 */
final class js extends fd {
    js(byte[] encodedBytes) {
        super(encodedBytes);
    }

    @Override
    protected byte[] b() {
        // The result does not depend on the bytes given to the constructor.
        return d_2.a("");
    }
}
