/*
 * Static two-element d_2 array holding a gw and a gx, created at class initialization.
 */
package com.google.android.gms.common;

final class gv {
    static final d_2[] a = new d_2[]{new gw(d_2.a("")), new gx(d_2.a(""))};
}
