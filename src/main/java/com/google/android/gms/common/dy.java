/*
 * Holds a static two-element d_2 array: a dz and an ea, each built from d_2.a bytes.
 */
package com.google.android.gms.common;

final class dy {
    static final d_2[] a = {new dz(d_2.a("")), new ea(d_2.a(""))};
}
