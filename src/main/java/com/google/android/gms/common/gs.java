/*
 * Keeps a static two-entry d_2 array holding one gt and one gu, each constructed from the bytes
 * d_2.a returns.
 */
package com.google.android.gms.common;

final class gs {

    static final d_2[] a = {
        new gt(d_2.a("")),
        new gu(d_2.a(""))
    };
}
