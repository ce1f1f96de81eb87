/*
 * Click handler that calls the owner's onLogout and then shows a short toast in the owner's
 * context; the listener must be set.
 */
package com.almetra.widget;

import android.view.View;
import android.widget.Toast;

class LogoutClickListener implements View.OnClickListener {

  LogoutClickListener(LogoutButtonWidget button) {
    this.owner = button;
  }

  final LogoutButtonWidget owner;

  @Override
  public void onClick(View v) {
    owner.listener.onLogout();
    Toast.makeText(owner.context,
        "Log out " , Toast.LENGTH_SHORT).show();
  }

}
