/*
 * Holds a static two-element d_2 array: a dq and a dr, each built from d_2.a bytes.
 */
package com.google.android.gms.common;

final class dp {
    static final d_2[] a = {new dq(d_2.a("")), new dr(d_2.a(""))};
}
