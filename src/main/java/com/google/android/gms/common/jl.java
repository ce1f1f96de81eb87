/*
 * The jl subclass of fd forwards its byte array to super, and b() delegates to d_2.a.
 */
package com.google.android.gms.common;

final class jl extends fd {
    jl(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
