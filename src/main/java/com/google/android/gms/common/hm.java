package com.google.android.gms.common;

/**
 * Passes the given bytes to fd and overrides b with the result of d_2.a.
 */
final class hm extends fd {
    hm(byte[] bytes) {
        super(bytes);
    }

    @Override // com.google.android.gms.common.fd
    protected final byte[] b() {
        return d_2.a("");
    }
}
