/*
 * Holds a static two-entry d_2 array made of one hq and one hr.
 */
package com.google.android.gms.common;

final class hp {
    static final d_2[] a = {new hq(d_2.a("")), new hr(d_2.a(""))};
}
