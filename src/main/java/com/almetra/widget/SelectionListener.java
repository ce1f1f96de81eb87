/*
 * Callback reporting a chosen value string with the row's position and tag.
 */
package com.almetra.widget;

public interface SelectionListener {
  public void onValueSelected(int position, String value, int tag);
}
