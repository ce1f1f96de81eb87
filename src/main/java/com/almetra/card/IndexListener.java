/*
 * Callback that receives a changed index.
 */
package com.almetra.card;

public abstract interface IndexListener {
    public abstract void onIndexChanged(int index);
}
