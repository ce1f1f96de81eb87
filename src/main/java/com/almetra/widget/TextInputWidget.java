/*
 * Form row with a title and an editable field, built in one of two layouts chosen by
 * formData.style. The constructor takes the form item up front because that choice must be made
 * before any view can be found. applyProperties then sets colors, hint, background and input type.
 * It ends with refreshText, which copies a stored non-empty value into the field. Edits go to a
 * TextInputWatcher built with this widget.
 */
package com.almetra.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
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

public class TextInputWidget extends LinearLayout {
  public int tag = 0;
  public int textColorAlt = 0;
  private Context context = null;
  private TextView titleView = null;
  EditText editText = null;
  private ImageView background = null;
  private LinearLayout mainLayout = null;
  public TextChangeListener listener;
  private g_2 imageLoader = g_2.a();
  public SignupFormItem formData;
  private d_2 displayOptions;

  public TextInputWidget(Context context, AttributeSet attrs,
      SignupFormItem itemData) {
    super(context, attrs);
    this.context = context;
    formData = itemData;
    displayOptions = new f_2()
        .a(new SimpleBitmapDisplayer())
        .c(DrawableRes.transparent_bg).a(DrawableRes.transparent_bg)
        .a().b().a(Bitmap.Config.RGB_565).c();

    // style must not be null; any value other than form_style_head_and_body selects the normal
    // layout, and both layouts must hold the view ids looked up below.
    if (formData.style.equals("form_style_head_and_body")) {
      LayoutInflater.from(context).inflate(
          LayoutIds.almetra_head_body_widget, this, true);
    } else {
      LayoutInflater.from(context).inflate(
          LayoutIds.almetra_normal_text_widget, this, true);
    }

    mainLayout = (LinearLayout) findViewById(ViewIds.main_layout_widget);
    titleView = (TextView) findViewById(ViewIds.text_view);
    editText = (EditText) findViewById(ViewIds.edit_text_view);
    // The watcher is attached before refreshText runs, so setting the stored text also reaches it.
    editText.addTextChangedListener(new TextInputWatcher(this));
    background = (ImageView) findViewById(ViewIds.bg_normal_text_form);

  }

  /**
   * Leaves the field as it is when the stored value is empty.
   */
  public void refreshText() {
    if (UserPrefs.getPreference(formData.paramApiKey).length() > 0) {
      editText.setText(UserPrefs.getPreference(formData.paramApiKey));
    }
  }

  public void applyProperties(String bgImage, Context context,
      int textColor, int textColorAlt, int textColorHead,
      Intent intent, boolean margin) {

    if (margin) {
      LayoutParams params = (LayoutParams) mainLayout
          .getLayoutParams();
      params.setMargins(0, 30, 0, 0);
      mainLayout.setLayoutParams(params);
    }

    String backimage = AldanoApp.getResourceUrl(bgImage);

    imageLoader.a(backimage, background, displayOptions);

    // Head-and-body rows color the title with textColorHead and the field with textColor; other
    // rows use textColor for the title and textColorAlt for the field.
    if (formData.style.equals("form_style_head_and_body")) {
      titleView.setTextColor(textColorHead);
      editText.setTextColor(textColor);
    } else {
      titleView.setTextColor(textColor);
      editText.setTextColor(textColorAlt);
    }
    titleView.setText(intent.getStringExtra("text_property_text"));
    // The hint comes from the text_property_hint extra.
    editText.setHint(intent.getStringExtra("text_property_hint"));

    if (intent.hasExtra("text_bg_alpha")) {
      background.setAlpha(Integer.parseInt(intent.getStringExtra("text_bg_alpha")));
    }

    editText.setBackgroundDrawable(getResources().getDrawable(DrawableRes.shape));

    // "text" gets an email-address keyboard and "secret" a password field; any other inputType
    // keeps the layout's setting.
    if (formData.inputType.equals("text")) {
      editText.setInputType(InputType.TYPE_CLASS_TEXT
          | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    } else if (formData.inputType.equals("secret")) {
      editText.setInputType(InputType.TYPE_CLASS_TEXT
          | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
    refreshText();
  }
}
