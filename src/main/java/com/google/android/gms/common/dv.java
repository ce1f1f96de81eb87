/*
 * Holds a static two-element d_2 array: a dw and a dx, each built from d_2.a bytes.
 */
package com.google.android.gms.common;

final class dv {
    static final d_2[] a = {new dw(d_2.a("")), new dx(d_2.a(""))};
}
