/*
 * Form row holding a single image button that triggers logout through LogoutClickListener. The
 * host sets formData and listener, then calls applyProperties. That method adds the optional top
 * margin and requests the button image named by btnImageId. Unlike the other rows it has no
 * position, and onLogout takes no arguments.
 */
package com.almetra.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resources.LayoutIds;
import app.resources.DrawableRes;
import app.resources.ViewIds;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;

/**
 * Suppresses lint's check that the view casts below match the types declared in the layout.
 */
@SuppressLint("WrongViewCast")
public class LogoutButtonWidget extends LinearLayout {
  Context context = null;
  public int tag = 0;
  private ImageView button = null;
  private ImageView background = null;
  private LinearLayout mainLayout = null;
  private FrameLayout frame = null;
  public SignupFormItem formData;
  public LogoutListener listener;
  private g_2 imageLoader = g_2.a();
  private d_2 displayOptions;

  public LogoutButtonWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(
        LayoutIds.almetra_logout_button_widget, this, true);
    this.context = context;
    mainLayout = (LinearLayout) findViewById(ViewIds.main_layout_widget);
    frame = (FrameLayout) findViewById(ViewIds.frame_button);
    button = (ImageView) findViewById(ViewIds.widget_button);
    // The click listener reads the listener field at click time, so it may be assigned after
    // construction.
    button.setOnClickListener(new LogoutClickListener(this));
    background = (ImageView) findViewById(ViewIds.bg_button);

    displayOptions = new f_2()
        .a(new SimpleBitmapDisplayer())
        .c(DrawableRes.transparent_bg).a(DrawableRes.transparent_bg)
        .a().b().a(Bitmap.Config.RGB_565).c();
    
  }

  public void applyProperties(String backImage, int tintColor,
      Intent intent, boolean margin) {

    // Adds a 30-pixel top margin; the cast requires mainLayout's layout params to be
    // LinearLayout.LayoutParams.
    if (margin) {
      LayoutParams params = (LayoutParams) mainLayout
          .getLayoutParams();
      params.setMargins(0, 30, 0, 0);
      mainLayout.setLayoutParams(params);
    }
    // formData must be set; btnImageId names the image shown in the button view itself, not in the
    // background.
    String logoutbtn = AldanoApp.getResourceUrl(formData.btnImageId);
    imageLoader.a(logoutbtn, button, displayOptions);
  }
}
