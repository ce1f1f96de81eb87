/*
 * A subclass of fd whose b() result comes from d_2.a, not from its constructor argument.
 */
package com.google.android.gms.common;

final class l extends fd {
    l(byte[] encodedBlob) {
        super(encodedBlob);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
