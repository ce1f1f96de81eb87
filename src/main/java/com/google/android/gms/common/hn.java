/*
 * Holds a static one-entry d_2 array containing a single ho instance.
 */
package com.google.android.gms.common;

final class hn {
    static final d_2[] a = {new ho(d_2.a(""))};
}
