/*
 * Passes the given bytes to fd and overrides b with the result of d_2.a.
 */
package com.google.android.gms.common;

final class hj extends fd {
    hj(byte[] bytes) {
        super(bytes);
    }

    @Override // com.google.android.gms.common.fd
    protected final byte[] b() {
        return d_2.a("");
    }
}
