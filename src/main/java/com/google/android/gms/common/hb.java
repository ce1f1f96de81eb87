/*
 * Static two-element d_2 array, built once when the class first initializes.
 */
package com.google.android.gms.common;

final class hb {
    static final d_2[] a = new d_2[]{new hc(d_2.a("")), new hd(d_2.a(""))};
}
