/*
 * Receives the row position of a tapped pin in ItemListAdapter.
 */
package com.almetra.adapter;

public interface PinClickCallback {
    void onPinClick(int index);
}
