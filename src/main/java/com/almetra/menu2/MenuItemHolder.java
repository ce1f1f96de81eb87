/*
 * Field holder for the views of a menu row: one label, image and frame, plus top and bottom pairs
 * for a split tile.
 */
package com.almetra.menu2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MenuItemHolder {
  public LinearLayout frame;
  public TextView text;
  public ImageView menuImage;
  
  public TextView topText;
  public TextView bottomText;
  
  public ImageView topImage;
  public ImageView bottomImage;
  
  public LinearLayout topFrame;
  public LinearLayout bottomFrame;
}
