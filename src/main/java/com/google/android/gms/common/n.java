/*
 * Holds one shared static d_2 array of two entries, an o and a p, each built from d_2.a output.
 */
package com.google.android.gms.common;

final class n {

    static final d_2[] a = new d_2[] {
        new o(d_2.a(
            ""
        )),
        new p(d_2.a(
            ""
        ))
    };
}
