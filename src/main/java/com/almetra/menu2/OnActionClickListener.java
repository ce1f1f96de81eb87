/*
 * Receives action indexes from the carousel click listeners, for example position*3+1.
 */
package com.almetra.menu2;

public interface OnActionClickListener {

	public void onActionClick(int item);

}
