/*
 * Lets the user check device images and returns the checked paths. onCreate loads the images,
 * shows them in a three-column grid whose cells are a third of the screen width, and passes the
 * limit to the adapter. The check state lives on each GalleryImage, and selectedPaths rebuilds the
 * chosen list from it on every call. A tap hands one image to a zoom screen under request code 11;
 * its answer sets that image's check and refreshes the count.
 */
package com.obdavel.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Grid of the device's images (newest first) with a check each, up to LIMIT_SELECT of them (-1 =
 * no limit). A tap on a picture opens it in ZoomImageSelectActivity; Done returns the checked
 * paths as IMAGE_PATHS.
 */
public class PickGalleryImage extends Activity implements ImageSelectionListener
{
  private ArrayList<GalleryImage> images;
  private ImageGridAdapter adapter;
  private TextView totalText;
  private int limitSelect;

  @Override protected void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);
    setContentView (LayoutIds.activity_pick_gallery_image);
    limitSelect = getIntent().getIntExtra ("LIMIT_SELECT", -1);

    images = GalleryImageLoader.loadGalleryImages (this);
    int columnWidth = getResources().getDisplayMetrics().widthPixels / 3;
    adapter = new ImageGridAdapter (columnWidth, images, this);
    adapter.setMaxSelection (limitSelect);
    adapter.setItemActionListener (this);

    GridView grid = (GridView) findViewById (ViewIds.gridview);
    grid.setNumColumns (3);
    grid.setAdapter (adapter);
    totalText = (TextView) findViewById (ViewIds.total_text);
    findViewById (ViewIds.done_button).setOnClickListener (new PickerDoneClickListener (this));
    // Called once here so the counter shows 0, or 0 / limit, before any tap.
    onSelectionChanged();
  }

  @Override public void onSelectionChanged ()
  {
    // With a limit of 5 and two images checked the text reads 2 / 5; with no limit it reads just
    // 2.
    totalText.setText (limitSelect == -1 ? String.valueOf (selectedPaths().size())
        : selectedPaths().size() + " / " + limitSelect);
  }

  @Override public void onItemClick (int position)
  {
    Intent i = new Intent (this, ZoomImageSelectActivity.class);
    i.putExtra ("IMAGE_PATH", images.get (position).getPath());
    i.putExtra ("POSITION", position);
    i.putExtra ("SELECTED", images.get (position).isChecked());
    i.putExtra ("SELECTED_COUNT", selectedPaths().size());
    i.putExtra ("LIMIT_SELECT", limitSelect);
    startActivityForResult (i, 11);
  }

  @Override protected void onActivityResult (int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult (requestCode, resultCode, data);
    if (requestCode == 11 && resultCode == RESULT_OK && data != null)
    {
      images.get (data.getIntExtra ("POSITION", 0)).setChecked (data.getBooleanExtra ("SELECTED", false));
      // The adapter gets the recounted total before the grid is redrawn.
      adapter.setSelectedCount (selectedPaths().size());
      adapter.notifyDataSetChanged();
      onSelectionChanged();
    }
  }

  private ArrayList<String> selectedPaths ()
  {
    ArrayList<String> paths = new ArrayList<String>();
    for (GalleryImage image : images)
      if (image.isChecked())
        paths.add (image.getPath());
    return paths;
  }

  void returnSelectedImages ()
  {
    Intent data = new Intent();
    // Paths come back in grid order, not in the order they were checked.
    data.putStringArrayListExtra ("IMAGE_PATHS", selectedPaths());
    setResult (RESULT_OK, data);
    finish();
  }
}
