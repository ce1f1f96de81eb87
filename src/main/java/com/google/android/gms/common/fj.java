/*
 * Holds one static three-element d_2 array of fk, fl and fm instances, each built from a d_2.a
 * result.
 */
package com.google.android.gms.common;

final class fj {
    static final d_2[] a = new d_2[]{new fk(d_2.a("")), new fl(d_2.a("")), new fm(d_2.a(""))};
}
