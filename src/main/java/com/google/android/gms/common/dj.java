/*
 * Holds a static two-element d_2 array: a dk and a dl, each built from d_2.a bytes.
 */
package com.google.android.gms.common;

final class dj {
    static final d_2[] a = {new dk(d_2.a("")), new dl(d_2.a(""))};
}
