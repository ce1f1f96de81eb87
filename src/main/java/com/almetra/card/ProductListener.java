/*
 * Callbacks ProductFragment fires when its current atom or quantity changes.
 */
package com.almetra.card;

public interface ProductListener {
	public void onAtomChanged(String atomId);
	public void onQuantityChanged(int quantity);
}
