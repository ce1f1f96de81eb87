/*
 * Like ju, keeps a static two-element d_2 array, holding an l and then an m.
 */
package com.google.android.gms.common;

/**
 * Provider 목록.
 */
final class k {

    static final d_2[] a = new d_2[]{
            new l(d_2.a("")),
            new m(d_2.a(""))
    };
}
