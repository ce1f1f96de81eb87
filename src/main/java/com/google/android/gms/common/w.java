/*
 * Holds one shared static d_2 array of two entries, an x and a y, each built from d_2.a output.
 */
package com.google.android.gms.common;

final class w {

    static final d_2[] a = new d_2[] {
        new x(d_2.a(
            ""
        )),
        new y(d_2.a(
            ""
        ))
    };
}
