/*
 * Callback pair for showing and hiding a loading indicator.
 */
package com.almetra.brand;

public interface DetailCallbacks {
	public void showLoading();
	public void hideLoading();
}
