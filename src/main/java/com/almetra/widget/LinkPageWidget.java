/*
 * Form row showing a text, an arrow image and a background, with a cover button over them that
 * reports taps. The host sets formData, listener, position and tag. applyProperties then sets the
 * text and color and requests the images. Taps go through LinkClickListener to
 * listener.onLinkClicked.
 */
package com.almetra.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class LinkPageWidget extends LinearLayout {
  private Context context = null;
  public int tag = 0;
  public int position = 0;
  private TextView textView = null;
  private ImageView arrowView = null;
  private Button coverButton = null;
  private LinearLayout mainLayout = null;
  private RelativeLayout linkLayout = null;
  private ImageView background = null;
  public LinkActionListener listener;
  public SignupFormItem formData;
  private g_2 imageLoader = g_2.a();
  private d_2 displayOptions;

  public LinkPageWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(
        LayoutIds.almetra_linkpage_widget, this, true);
    this.context = context;

    displayOptions = new f_2()
        .a(new SimpleBitmapDisplayer())
        .c(DrawableRes.transparent_bg).a(DrawableRes.transparent_bg)
        .a().b().a(Bitmap.Config.RGB_565).c();
    mainLayout = (LinearLayout) findViewById(ViewIds.main_layout_widget);
    linkLayout = (RelativeLayout) findViewById(ViewIds.relative_linkpage);
    textView = (TextView) findViewById(ViewIds.text_view);
    arrowView = (ImageView) findViewById(ViewIds.image_arrow);
    coverButton = (Button) findViewById(ViewIds.cover_button);
    // Taps are taken by the cover button, not by the text or the arrow.
    coverButton.setOnClickListener(new LinkClickListener(this));
    background = (ImageView) findViewById(ViewIds.bg_link_form);
  }

  public void applyProperties(String backImage, int textColor,
      Intent intent, boolean margin) {
    // Builds a URL for backImage and hands it, the background view and displayOptions to
    // imageLoader.a.
    String backimage = AldanoApp.getResourceUrl(backImage);
    imageLoader.a(backimage, background, displayOptions);

    // Text comes from the text_property_text extra; getStringExtra yields null when the extra is
    // missing.
    textView.setText(intent.getStringExtra("text_property_text"));
    textView.setTextColor(textColor);

    // Adds a 30-pixel top margin; the cast requires mainLayout's layout params to be
    // LinearLayout.LayoutParams.
    if (margin) {
      LayoutParams params = (LayoutParams) mainLayout
          .getLayoutParams();
      params.setMargins(0, 30, 0, 0);
      mainLayout.setLayoutParams(params);
    }

    // The arrow image is requested only when acsBtnImageId is non-empty, so formData and that
    // field must not be null.
    if (formData.acsBtnImageId.length() > 0) {
      String arrowimage = AldanoApp
          .getResourceUrl(formData.acsBtnImageId);
      imageLoader.a(arrowimage, arrowView, displayOptions);
    }
  }
}
