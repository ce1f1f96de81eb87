/*
 * Holds one shared static array of two d_2 entries, an hi and an hj, each built from a d_2.a
 * result.
 */
package com.google.android.gms.common;

final class hh {

  static final d_2[] a = {
      new hi(d_2.a("")),
      new hj(d_2.a(""))};
}
