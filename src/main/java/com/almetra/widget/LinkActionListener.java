/*
 * Callback reporting a tap on a link row by its position and tag.
 */
package com.almetra.widget;

public interface LinkActionListener {
  public void onLinkClicked(int position, int tag);
}
