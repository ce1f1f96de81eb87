/*
 * Holds one shared static d_2 array of two entries, an r and an s, each built from d_2.a output.
 */
package com.google.android.gms.common;

final class q {

    static final d_2[] a = new d_2[] {
        new r(d_2.a(
            ""
        )),
        new s(d_2.a(
            ""
        ))
    };
}
