/*
 * Builds the two-entry d_2 array a once, during class initialization, from an eh and an ei, each
 * given bytes from d_2.a.
 */
package com.google.android.gms.common;

final class eg {
    static final d_2[] a;

    static {
        d_2[] arr = new d_2[2];
        arr[0] = new eh(com.google.android.gms.common.d_2.a(""));
        arr[1] = new ei(com.google.android.gms.common.d_2.a(""));
        a = arr;
    }
}
