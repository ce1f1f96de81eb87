/*
 * Click handler that opens its owning date widget's dialog, which getDialog first presets to any
 * chosen date.
 */
package com.almetra.widget;

import android.view.View;

class DatePickerClickListener implements View.OnClickListener {

  DatePickerClickListener(DatePickerWidget picker) {
    this.picker = picker;
  }

  final DatePickerWidget picker;

  @Override
  public void onClick(View v) {
    picker.getDialog().show();
  }
}
