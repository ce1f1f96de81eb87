/*
 * Spinner listener that turns a selected index into the matching entry of ddValueList and reports
 * it to the owner's SelectionListener.
 */
package com.almetra.widget;

import android.view.View;
import android.widget.AdapterView;

class DropdownSelectListener implements AdapterView.OnItemSelectedListener {

  DropdownSelectListener(DropdownWidget dropdown) {
    this.owner = dropdown;
  }

  final DropdownWidget owner;

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int selectedIndex,
                             long id) {
    // The spinner shows ddDisplayList, so both lists must share indexes for the reported value to
    // match the shown text.
    owner.listener.onValueSelected(owner.position,
                                   owner.formData.ddValueList.get(selectedIndex), owner.tag);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
