/*
 * Holds a static two-entry d_2 array made of one hl and one hm.
 */
package com.google.android.gms.common;

final class hk {
    static final d_2[] a = {new hl(d_2.a("")), new hm(d_2.a(""))};
}
