/*
 * Click handler that MetroRibbonAdapter.getView creates on every bind. It reports its row position
 * to the adapter's itemListener, read at the moment of the click.
 */
package com.almetra.menu2;

import android.view.View;

class MenuItemSelectListener implements View.OnClickListener {

  final MetroRibbonAdapter adapter;
  final int position;

  MenuItemSelectListener(final MetroRibbonAdapter adapter, final int position) {

    this.adapter = adapter;
    this.position = position;

  }

  @Override
  public void onClick(final View view) {

    adapter.itemListener.onRibbonItemClick(position);

  }

}
