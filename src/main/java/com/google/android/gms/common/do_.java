/*
 * Passes its constructor bytes up to fd and overrides b() with d_2.a's result.
 */
package com.google.android.gms.common;

final class do_ extends fd {
    do_(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
