/*
 * Holds a static two-entry d_2 array of fu and fv instances, each built from d_2.a output when the
 * class is initialized.
 */
package com.google.android.gms.common;

final class ft {

    static final d_2[] a = new d_2[] {
        new fu(d_2.a("")),
        new fv(d_2.a("")),
    };

}
