/*
 * Form row with a label and a spinner. The spinner shows texts from ddDisplayList, while the
 * values it reports come from ddValueList at the same index. The host sets formData, listener,
 * position and tag, then calls applyProperties. That method fills the spinner, reports the first
 * value as a default, then runs selectCurrent to move to a stored choice. Picks the user makes go
 * through DropdownSelectListener to the same listener.
 */
package com.almetra.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

public class DropdownWidget extends LinearLayout {
  private Context context = null;
  public int tag = 0;
  public int position = 0;
  private TextView label = null;
  private Spinner spinner = null;
  private LinearLayout mainLayout = null;
  private ImageView background = null;
  private ImageView spinnerBackground = null;
  public SelectionListener listener;
  public SignupFormItem formData;
  private g_2 imageLoader = g_2.a();
  private d_2 displayOptions;

  public DropdownWidget(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(
        LayoutIds.almetra_dropdown_widget, this, true);
    this.context = context;

    displayOptions = new f_2()
        .a(new SimpleBitmapDisplayer())
        .c(DrawableRes.transparent_bg).a(DrawableRes.transparent_bg)
        .a().b().a(Bitmap.Config.RGB_565).c();
    mainLayout = (LinearLayout) findViewById(ViewIds.main_layout_widget);
    label = (TextView) findViewById(ViewIds.text_view);
    spinner = (Spinner) findViewById(ViewIds.spinner);
    spinner.setOnItemSelectedListener(new DropdownSelectListener(this));
    background = (ImageView) findViewById(ViewIds.bg_dropdown_form);
    spinnerBackground = (ImageView) findViewById(ViewIds.bg_spinner);

  }

  /**
   * Selects and reports the first index whose value or display text equals the stored preference,
   * ignoring case; with no match the spinner and listener are left untouched.
   */
  public void selectCurrent() {
    if (UserPrefs.getPreference(formData.paramApiKey) != null) {
      UserPrefs.getPreference(formData.paramApiKey);
    }

    // Match the stored value against both the values and the display texts
    for (int i = 0; i < formData.ddValueList.size(); i++) {
      if (formData.ddValueList.get(i).equalsIgnoreCase(
          UserPrefs.getPreference(formData.paramApiKey))) {
        spinner.setSelection(i);
        // Both branches report ddValueList's entry, even when the match was on the display text.
        listener.onValueSelected(position, formData.ddValueList.get(i),
            tag);
        break;
      } else if (formData.ddDisplayList.get(i).equalsIgnoreCase(
          UserPrefs.getPreference(formData.paramApiKey))) {
        spinner.setSelection(i);
        listener.onValueSelected(position, formData.ddValueList.get(i),
            tag);
        break;
      }
    }
  }

  public void applyProperties(String bgImage,Context context, int textColor,
      int backImageAlpha, Intent intent, boolean margin) {

    // Adds a 30-pixel top margin; the cast requires mainLayout's layout params to be
    // LinearLayout.LayoutParams.
    if (margin) {
      LayoutParams params = (LayoutParams) mainLayout
          .getLayoutParams();
      params.setMargins(0, 30, 0, 0);
      mainLayout.setLayoutParams(params);
    }

    // The adapter shows ddDisplayList using the context saved in the constructor.
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context,
        android.R.layout.simple_spinner_item, formData.ddDisplayList);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setBackgroundDrawable(getResources().getDrawable(DrawableRes.shape));
    spinner.setAdapter(adapter);

    // ddImgId names the image placed behind the spinner.
    String spinner_icon = AldanoApp.getResourceUrl(formData.ddImgId);
    imageLoader.a(spinner_icon, spinnerBackground, displayOptions);

    String backimage = AldanoApp.getResourceUrl(bgImage);
    imageLoader.a(backimage, background, displayOptions);
    label.setTextColor(textColor);
    label.setText(intent.getStringExtra("text_property_text"));

    // Reports the first value as a default, so ddValueList must not be empty and listener must
    // already be set; selectCurrent below may report again with the stored value.
    listener.onValueSelected(position, formData.ddValueList.get(0), tag);

    // The extra is parsed as an integer alpha, so a non-numeric string throws
    // NumberFormatException.
    if (intent.hasExtra("text_bg_alpha")) {
      background.setAlpha(Integer.parseInt(intent
          .getStringExtra("text_bg_alpha")));
    }
    // Runs last so that a stored choice overrides the default reported above.
    selectCurrent();
  }

}
