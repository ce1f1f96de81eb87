/*
 * Holds a fixed two-element d_2 array, a je then a jf, each built from d_2.a's result.
 */
package com.google.android.gms.common;

final class jd {
    static final d_2[] a = new d_2[]{
            new je(d_2.a("")),
            new jf(d_2.a(""))
    };
}
