/*
 * Callback receiving the zero-based position of a clicked insert-list row.
 */
package com.almetra.menu2;

public interface OnInsertItemClickListener {

	public void onInsertItemClick(int position);
}
