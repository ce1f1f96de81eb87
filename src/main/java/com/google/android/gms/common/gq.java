/*
 * Keeps a static d_2 array with one gr entry, whose constructor receives the bytes from d_2.a.
 */
package com.google.android.gms.common;

final class gq {

    static final d_2[] a = {
        new gr(d_2.a(""))
    };
}
