/*
 * Receives the position of a clicked ribbon row from MenuItemSelectListener.
 */
package com.almetra.menu2;

public interface OnRibbonItemClickListener {

  public void onRibbonItemClick(int index);

}
