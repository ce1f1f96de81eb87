/*
 * Like the other fd subclasses, it passes constructor bytes upward and answers b() via d_2.a.
 */
package com.google.android.gms.common;

final class jk extends fd {
    jk(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
