/*
 * Receives the absolute index of a tapped menu grid entry.
 */
package com.almetra.menu2;

public interface MenuItemSelectListener2 {
    void onItemSelected(int position);
}
