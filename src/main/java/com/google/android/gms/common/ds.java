/*
 * Holds a static two-element d_2 array: a dt and a du, each built from d_2.a bytes.
 */
package com.google.android.gms.common;

final class ds {
    static final d_2[] a = {new dt(d_2.a("")), new du(d_2.a(""))};
}
