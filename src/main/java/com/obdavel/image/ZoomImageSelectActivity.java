/*
 * Shows one picker image at full size and lets the user toggle its selection. onCreate reads the
 * state passed in (selected flag, current count and limit), loads the file into the zoomable view
 * and the matching check icon into imageView through the shared loader, then sets the title.
 * finishSelection sends POSITION back unchanged, together with the current selected flag.
 */
package com.obdavel.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obdavel.R;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * One picture of the picker, pinch-zoomable (TouchImageView), with a select toggle (imageView) and
 * Done; the title shows the selection count. Returns POSITION and SELECTED to PickGalleryImage.
 */
public class ZoomImageSelectActivity extends Activity
{
  View loadingView;
  ImageView imageView;
  int selectedCount = 0;
  int maxSelection = -1;
  boolean selected = false;
  final String selectedUri = "drawable://" + R.drawable.btn_check_active;
  final String unselectedUri = "drawable://" + R.drawable.btn_check;
  g_2 imageLoader = g_2.a();
  d_2 displayOptions = new f_2().a (ImageScaleType.IN_SAMPLE_POWER_OF_2)
      .a (android.graphics.Bitmap.Config.RGB_565)
      .c();

  @Override protected void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);
    setContentView (LayoutIds.activity_zoom_image_select);
    selected = getIntent().getBooleanExtra ("SELECTED", false);
    selectedCount = getIntent().getIntExtra ("SELECTED_COUNT", 0);
    maxSelection = getIntent().getIntExtra ("LIMIT_SELECT", -1);

    loadingView = findViewById (ViewIds.progressBar1);
    imageView = (ImageView) findViewById (ViewIds.image_check);
    imageView.setOnClickListener (new ZoomSelectClickListener (this));
    findViewById (ViewIds.done_button).setOnClickListener (new ZoomDoneClickListener (this));

    TouchImageView picture = (TouchImageView) findViewById (ViewIds.imageView1);
    imageLoader.a ("file://" + getIntent().getStringExtra ("IMAGE_PATH"), picture, displayOptions,
        new ImageLoadListener (this));
    imageLoader.a (selected ? selectedUri : unselectedUri, imageView, displayOptions);
    updateTitle();
  }

  void updateTitle ()
  {
    // Uses the same format as the picker's counter: 3 / 10 with a limit, 3 without one.
    setTitle (maxSelection == -1 ? String.valueOf (selectedCount) : selectedCount + " / " + maxSelection);
  }

  void finishSelection ()
  {
    Intent data = new Intent();
    data.putExtra ("POSITION", getIntent().getIntExtra ("POSITION", 0));
    data.putExtra ("SELECTED", selected);
    setResult (RESULT_OK, data);
    finish();
  }
}
