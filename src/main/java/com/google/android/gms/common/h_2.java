/*
 * Static two-element d_2 array, built once when the class first initializes.
 */
package com.google.android.gms.common;

final class h_2 {
    static final d_2[] a = new d_2[]{new i(d_2.a("")), new j(d_2.a(""))};
}
