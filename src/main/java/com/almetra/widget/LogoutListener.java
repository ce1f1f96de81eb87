/*
 * Callback fired when the logout button is tapped.
 */
package com.almetra.widget;

public interface LogoutListener {
  public void onLogout();
}
