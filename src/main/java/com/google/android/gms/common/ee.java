/*
 * Builds the one-entry d_2 array a during class initialization from an ef given d_2.a bytes.
 */
package com.google.android.gms.common;

final class ee {
    static final d_2[] a;

    static {
        d_2[] arr = new d_2[1];
        arr[0] = new ef(com.google.android.gms.common.d_2.a(""));
        a = arr;
    }
}
