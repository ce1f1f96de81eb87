/*
 * Click handler that passes the owner's position and tag to its ScannerActionListener, read at
 * click time.
 */
package com.almetra.widget;

import android.view.View;

class ScannerClickListener implements View.OnClickListener {

  ScannerClickListener(ScannerWidget scanner) {
    this.owner = scanner;
  }

  final ScannerWidget owner;

  @Override
  public void onClick(View v) {
    owner.listener.onScannerClicked(owner.position, owner.tag);
  }
}
