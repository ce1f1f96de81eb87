/*
 * Holds one shared static d_2 array of two entries, an aa and an ab, each built from d_2.a output.
 */
package com.google.android.gms.common;

final class z {

    static final d_2[] a = new d_2[] {
        new aa(d_2.a(
            ""
        )),
        new ab(d_2.a(
            ""
        ))
    };
}
