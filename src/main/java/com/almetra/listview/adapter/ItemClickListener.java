/*
 * Callback that reports the position of a clicked list item.
 */
package com.almetra.listview.adapter;

public interface ItemClickListener {
    void onItemClicked(int position);
}
