/*
 * Pairs a pinned header view with the adapter position it was built from.
 */
package com.almetra.nearby;

import android.view.View;

class PinnedSectionHolder {
  public int position;
  public View view;
}
