/*
 * Two-element d_2 array of a jk and a jl; since both extend fd, fd must be assignable to d_2.
 */
package com.google.android.gms.common;

final class jj {
    static final d_2[] a = new d_2[]{
            new jk(d_2.a("")),
            new jl(d_2.a(""))
    };
}
