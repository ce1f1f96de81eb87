/*
 * Caches a history row's text view so recycled rows skip the lookup.
 */
package com.almetra.adapter;

import android.widget.TextView;

class HistoryViewHolder {
    public TextView text;
}
