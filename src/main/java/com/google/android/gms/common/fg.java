/*
 * Holds one static two-element d_2 array, an fh then an fi, each built from a d_2.a result.
 */
package com.google.android.gms.common;

final class fg {
    static final d_2[] a = new d_2[]{new fh(d_2.a("")), new fi(d_2.a(""))};
}
