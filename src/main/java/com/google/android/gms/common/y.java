/*
 * Subclass of fd that passes its bytes to the superclass and overrides b() with a fixed array from
 * d_2.a; w.a holds one instance.
 */
package com.google.android.gms.common;

final class y extends fd {
    y(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d_2.a(
            ""
        );
    }
}
