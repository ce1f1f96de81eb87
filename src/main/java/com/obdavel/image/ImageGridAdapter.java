/*
 * Binds GalleryImage items to square grid cells, each showing a thumbnail, a check icon and a
 * selection border. Recycled cells are reused through an ImageViewHolder kept as the view tag, and
 * CheckClickListener and ImageClickListener read and change the package-visible fields directly.
 */
package com.obdavel.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obdavel.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter
{
  ImageSelectionListener listener = null;
  private final String checkedIconUri = "drawable://" + R.drawable.btn_check_active;
  private final String uncheckedIconUri = "drawable://" + R.drawable.btn_check;

  /**
   * -1 means no limit on how many items can be checked; any other value is enforced by
   * CheckClickListener against selectedCount.
   */
  int maxSelection = -1;
  /**
   * Not derived from items: it starts at 0 and changes only through setSelectedCount and
   * CheckClickListener.
   */
  int selectedCount = 0;
  ArrayList<GalleryImage> items = null;

  private g_2 imageLoader = g_2.a();
  /**
   * Built once and shared by the check icons and the thumbnails.
   */
  private d_2 displayOptions = new f_2().b (R.drawable.transparent_bg)
      .c (R.drawable.transparent_bg)
      .d (R.drawable.transparent_bg)
      .a (false)
      .b (true)
      .c (true)
      .d (false)
      .a (ImageScaleType.IN_SAMPLE_POWER_OF_2)
      .a (android.graphics.Bitmap.Config.RGB_565)
      .a (new SimpleBitmapDisplayer())
      .d (true)
      .c();

  /**
   * Width and height in pixels given to the thumbnail and border of every cell.
   */
  int itemSize = 0;

  Context context;

  public ImageGridAdapter (int imgSize, ArrayList<GalleryImage> paths,
      Context con)
  {
    items = paths;
    this.context = con;
    this.itemSize = imgSize;
  }

  /**
   * Sets the check icon and border from the item's checked flag; it runs on every bind and after
   * each toggle, so a reused holder never keeps another item's look.
   */
  final void updateCheckState (ImageViewHolder holder, int position)
  {
    if (items.get (position).isChecked())
    {
      imageLoader.a (checkedIconUri, holder.checkIcon, displayOptions);
      holder.selectBorder.setBackgroundResource (R.drawable.selected_boder);
      return;
    }
    else
    {
      imageLoader.a (uncheckedIconUri, holder.checkIcon, displayOptions);
      holder.selectBorder.setBackgroundColor (0);
    }
  }

  public void setSelectedCount (int count)
  {
    selectedCount = count;
  }

  public void setItemActionListener (ImageSelectionListener listen)
  {
    listener = listen;
  }

  public void setMaxSelection (int max)
  {
    maxSelection = max;
  }

  @Override public int getCount()
  {
    return items.size();
  }

  @Override public final Object getItem (int position)
  {
    return items.get (position);
  }

  @Override public final long getItemId (int position)
  {
    return position;
  }

  @Override public View getView (final int position, View convertView,
      ViewGroup parent)
  {
    ImageViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from (context)
          .inflate (R.layout.adapter_image, null);
      holder = new ImageViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById (R.id.image);
      holder.selectBorder = (ImageView) convertView.findViewById (R.id.image_select_border);
      holder.checkIcon = (ImageView) convertView.findViewById (R.id.image_check);

      // One square LayoutParams object, centred in the cell, is shared by thumbnail and border so
      // both stay the same size.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (itemSize, itemSize);
      params.addRule (RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      holder.thumbnail.setLayoutParams (params);
      holder.selectBorder.setLayoutParams (params);
      convertView.setTag (holder);
    }
    else
    {
      holder = (ImageViewHolder) convertView.getTag();
    }

    // Listeners are rebuilt on every bind because a recycled cell may now show another position.
    holder.checkIcon.setOnClickListener (new CheckClickListener (this, position, holder));

    holder.thumbnail.setOnClickListener (new ImageClickListener (this, position));

    updateCheckState (holder, position);

    imageLoader.a ("file://" + items.get (position).getPath(), holder.thumbnail, displayOptions);

    return convertView;
  }
}
