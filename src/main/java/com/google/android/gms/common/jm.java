/*
 * Holds a one-element d_2 array whose only entry is a jn built from d_2.a's result.
 */
package com.google.android.gms.common;

final class jm {
    static final d_2[] a = new d_2[]{new jn(d_2.a(""))};
}
