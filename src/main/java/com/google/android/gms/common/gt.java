/*
 * Forwards its bytes to fd and overrides b to return the result of d_2.a, and gs stores an
 * instance of it in its d_2 array.
 */
package com.google.android.gms.common;

final class gt extends fd {

    gt(byte[] byteArray) {
        super(byteArray);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
