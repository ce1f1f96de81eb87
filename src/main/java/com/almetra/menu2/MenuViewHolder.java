/*
 * View references for one ribbon row, stored as that row's tag by MetroRibbonAdapter.
 */
package com.almetra.menu2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MenuViewHolder  {

  public LinearLayout container;
  public TextView label;
  public ImageView image;
}
