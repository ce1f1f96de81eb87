/*
 * Passes its byte array unchanged to the superclass constructor and overrides b to return d_2.a
 * applied to a constant string.
 */
package com.google.android.gms.common;

final class hi extends fd {

  hi(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return d_2.a("");
  }
}
