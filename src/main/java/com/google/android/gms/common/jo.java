/*
 * Holds a fixed two-element d_2 array, a jp then a jq, each given d_2.a's output.
 */
package com.google.android.gms.common;

final class jo {
    static final d_2[] a = new d_2[]{
            new jp(d_2.a("")),
            new jq(d_2.a(""))
    };
}
