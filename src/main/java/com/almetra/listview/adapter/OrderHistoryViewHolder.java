/*
 * Caches the four TextViews of an order history row for OrderHistoryAdapter.getView.
 */
package com.almetra.listview.adapter;

import android.widget.TextView;

class OrderHistoryViewHolder
{
    public TextView topText;
    public TextView middleText;
    public TextView bottomText;
    public TextView statusText;
}
