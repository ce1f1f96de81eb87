/*
 * Callback reporting a tap on a scanner row by its position and tag.
 */
package com.almetra.widget;

public interface ScannerActionListener {
  public void onScannerClicked(int position, int tag);
}
