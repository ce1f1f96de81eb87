/*
 * Holds a fixed two-element d_2 array, a jh then a ji, each given d_2.a's output.
 */
package com.google.android.gms.common;

final class jg {
    static final d_2[] a = new d_2[]{
            new jh(d_2.a("")),
            new ji(d_2.a(""))
    };
}
