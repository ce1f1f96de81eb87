/*
 * Holds a static two-element d_2 array, filled with a jv and then a jw.
 */
package com.google.android.gms.common;

final class ju {

    static final d_2[] a = new d_2[]{
            new jv(d_2.a("")),
            new jw(d_2.a(""))
    };

}
