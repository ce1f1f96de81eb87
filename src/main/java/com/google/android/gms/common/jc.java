/*
 * Subclass of fd that hands its bytes to the superclass constructor and returns d_2.a's result
 * from b().
 */
package com.google.android.gms.common;

final class jc extends fd {
    jc(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
