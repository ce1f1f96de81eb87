package com.almetra.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every edit of a TextInputWidget to its listener with the item index (textColorAlt) and
 * the section index (tag).
 */
class TextInputWatcher implements TextWatcher {
  final TextInputWidget widget;

  TextInputWatcher(TextInputWidget widget) {
    this.widget = widget;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    widget.listener.onTextChanged(s.toString(), widget.textColorAlt, widget.tag);
  }
}
