/*
 * Holds one image's file path, set at construction, together with a mutable checked flag used by
 * the selection grid.
 */
package com.obdavel.image;

public class GalleryImage
{
  private String path = "";
  private boolean checked = false;

  public GalleryImage (String name)
  {
    this.path = name;
  }

  public String getPath ()
  {
    return path;
  }
  
  public void setChecked (boolean checked)
  {
    this.checked = checked;
  }
  
  public boolean isChecked ()
  {
    return checked;
  }
}
