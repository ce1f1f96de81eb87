/*
 * Builds the one-entry d_2 array a during class initialization from an et given d_2.a bytes.
 */
package com.google.android.gms.common;

final class es {
    static final d_2[] a;

    static {
        d_2[] arr = new d_2[1];
        arr[0] = new et(com.google.android.gms.common.d_2.a(""));
        a = arr;
    }
}
