/*
 * Static two-element d_2 array, built once when the class first initializes.
 */
package com.google.android.gms.common;

final class he {
    static final d_2[] a = new d_2[]{new hf(d_2.a("")), new hg(d_2.a(""))};
}
