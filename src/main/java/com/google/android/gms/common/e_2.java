/*
 * Builds the two-entry d_2 array a once, during class initialization, from an f_2 and a g_2, each
 * given bytes from d_2.a.
 */
package com.google.android.gms.common;

final class e_2 {
    static final d_2[] a;

    static {
        d_2[] arr = new d_2[2];
        arr[0] = new f_2(com.google.android.gms.common.d_2.a(""));
        arr[1] = new g_2(com.google.android.gms.common.d_2.a(""));
        a = arr;
    }
}
