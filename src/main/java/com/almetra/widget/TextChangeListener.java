/*
 * Callback carrying a text parameter, a size and a position from a text row.
 */
package com.almetra.widget;

public interface TextChangeListener {
  public void onTextChanged(String param, int size, int position);
}
