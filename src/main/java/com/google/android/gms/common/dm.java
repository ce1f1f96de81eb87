/*
 * Holds a static two-element d_2 array: a dn and a do_, each built from d_2.a bytes.
 */
package com.google.android.gms.common;

final class dm {
    static final d_2[] a = {new dn(d_2.a("")), new do_(d_2.a(""))};
}
