/*
 * Holds one shared static d_2 array of two entries, a u and a v, each built from d_2.a output.
 */
package com.google.android.gms.common;

final class t {

    static final d_2[] a = new d_2[] {
        new u(d_2.a(
            ""
        )),
        new v(d_2.a(
            ""
        ))
    };
}
