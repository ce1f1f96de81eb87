/*
 * Click handler that forwards the owner's position and tag to its LinkActionListener, which must
 * be set.
 */
package com.almetra.widget;

import android.view.View;

class LinkClickListener implements View.OnClickListener {

  LinkClickListener(LinkPageWidget link) {
    this.owner = link;
  }

  final LinkPageWidget owner;

  @Override
  public void onClick(View v) {
    owner.listener.onLinkClicked(owner.position, owner.tag);
  }
}
