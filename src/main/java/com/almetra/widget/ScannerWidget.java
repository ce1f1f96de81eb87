/*
 * Form row with a title and a tappable result text that shows the stored value for
 * formData.paramApiKey. The host sets formData, listener, position and tag, then calls
 * applyProperties, which styles the row and ends with refreshResult. Tapping the result only
 * reports position and tag to the listener. refreshResult is public and can be called again to
 * show a newly stored value.
 */
package com.almetra.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

public class ScannerWidget extends LinearLayout {
  private Context context = null;
  public int tag = 0;
  public int position = 0;
  private TextView titleView = null;
  private TextView resultView = null;
  private ImageView background = null;

  private LinearLayout mainLayout = null;
  public ScannerActionListener listener;
  public SignupFormItem formData;
  private g_2 imageLoader = g_2.a();
  private d_2 displayOptions;

  public ScannerWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(
        LayoutIds.almetra_scanner_widget, this, true);
    this.context = context;

    displayOptions = new f_2()
        .a(new SimpleBitmapDisplayer())
        .c(DrawableRes.transparent_bg).a(DrawableRes.transparent_bg)
        .a().b().a(Bitmap.Config.RGB_565).c();
    mainLayout = (LinearLayout) findViewById(ViewIds.main_layout_widget);
    titleView = (TextView) findViewById(ViewIds.text_view);
    resultView = (TextView) findViewById(ViewIds.text_view_result);
    // Only the result text reacts to taps.
    resultView.setOnClickListener(new ScannerClickListener(this));
    background = (ImageView) findViewById(ViewIds.background_form);
  }

  /**
   * Keeps the current text when the stored value is empty, so an earlier result is not blanked.
   */
  public void refreshResult() {
    if (UserPrefs.getPreference(formData.paramApiKey).length() > 0) {

      resultView
          .setText(UserPrefs.getPreference(formData.paramApiKey));
    }
  }

  public void applyProperties(String bgImage, int textColor,
      int backImageAlpha, Intent intent, boolean margin) {

    // Adds a 30-pixel top margin; the cast requires mainLayout's layout params to be
    // LinearLayout.LayoutParams.
    if (margin) {
      LayoutParams params = (LayoutParams) mainLayout
          .getLayoutParams();
      params.setMargins(0, 30, 0, 0);
      mainLayout.setLayoutParams(params);
    }

    String backimage = AldanoApp.getResourceUrl(bgImage);
    imageLoader.a(backimage, background, displayOptions);
    titleView.setTextColor(textColor);
    resultView.setTextColor(textColor);

    titleView.setText(intent.getStringExtra("text_property_text"));

    // The extra is parsed as an integer alpha, so a non-numeric string throws
    // NumberFormatException.
    if (intent.hasExtra("text_bg_alpha")) {
      background.setAlpha(Integer.parseInt(intent
          .getStringExtra("text_bg_alpha")));
    }
    // Runs last so that any stored value replaces the layout's default text.
    refreshResult();

  }
}
