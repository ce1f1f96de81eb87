/*
 * Type passed to bindView, which casts it back to each adapter's own holder subclass.
 */
package com.almetra.listview.adapter;

public abstract class ViewHolder {
    protected ViewHolder() {
    }
}
