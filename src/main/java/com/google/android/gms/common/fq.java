/*
 * Holds a static two-entry d_2 array of fr and fs instances; since both extend fd, fd values are
 * assignable to d_2.
 */
package com.google.android.gms.common;

final class fq {

    static final d_2[] a = new d_2[] {
        new fr(d_2.a("")),
        new fs(d_2.a("")),
    };

}
