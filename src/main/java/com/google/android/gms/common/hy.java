/*
 * Holds a two-element d_2 array, built once when the class initializes, from hz and ia.
 */
package com.google.android.gms.common;

final class hy {
    static final d_2[] a = new d_2[]{new hz(d_2.a("")), new ia(d_2.a(""))};
}
