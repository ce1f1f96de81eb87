/*
 * Forwards list item clicks to the popup's onListViewItemClick with the clicked position; the view
 * and id arguments are not used.
 */
package com.almetra.nearby;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
  final PopupListviewFragment popup;

  PopupItemClickListener(PopupListviewFragment popup) {
    this.popup = popup;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    popup.onListViewItemClick(position);
  }
}
