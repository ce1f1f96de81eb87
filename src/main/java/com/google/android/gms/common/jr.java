/*
 * Holds a fixed two-element d_2 array, a js then a jt, each built from d_2.a's result.
 */
package com.google.android.gms.common;

final class jr {
    static final d_2[] a = new d_2[]{
            new js(d_2.a("")),
            new jt(d_2.a(""))
    };
}
