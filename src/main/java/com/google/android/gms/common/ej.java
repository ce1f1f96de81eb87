/*
 * Builds the two-entry d_2 array a once, during class initialization, from an ek and an el, each
 * given bytes from d_2.a.
 */
package com.google.android.gms.common;

final class ej {
    static final d_2[] a;

    static {
        d_2[] arr = new d_2[2];
        arr[0] = new ek(com.google.android.gms.common.d_2.a(""));
        arr[1] = new el(com.google.android.gms.common.d_2.a(""));
        a = arr;
    }
}
