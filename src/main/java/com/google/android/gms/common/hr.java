/*
 * Subclass of fd that passes its byte array to the superclass and overrides b with a value taken
 * from d_2.a.
 */
package com.google.android.gms.common;

final class hr extends fd {
    hr(byte[] value) {
        super(value);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
