/*
 * Holds a two-element d_2 array, built once when the class initializes, from hw and hx.
 */
package com.google.android.gms.common;

final class hv {
    static final d_2[] a = new d_2[]{new hw(d_2.a("")), new hx(d_2.a(""))};
}
