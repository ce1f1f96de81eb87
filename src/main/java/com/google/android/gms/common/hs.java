/*
 * Holds a two-element d_2 array, built once when the class initializes, from ht and hu.
 */
package com.google.android.gms.common;

final class hs {
    static final d_2[] a = new d_2[]{new ht(d_2.a("")), new hu(d_2.a(""))};
}
