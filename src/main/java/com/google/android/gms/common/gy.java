/*
 * Static two-element d_2 array, built once when the class first initializes.
 */
package com.google.android.gms.common;

final class gy {
    static final d_2[] a = new d_2[]{new gz(d_2.a("")), new ha(d_2.a(""))};
}
