/*
 * Holds a fixed two-entry d_2 array that is built once, when the class is initialized, from fo and
 * fp instances wrapping d_2.a output.
 */
package com.google.android.gms.common;

final class fn {

    static final d_2[] a = new d_2[] {
        new fo(d_2.a("")),
        new fp(d_2.a("")),
    };

}
