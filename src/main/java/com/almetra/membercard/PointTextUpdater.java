/*
 * Copies the wallet's formatted memberPoint text into the tier title view, reaching the wallet
 * through the decrement listener.
 */
package com.almetra.membercard;

class PointTextUpdater implements Runnable {
    final PointDecrementListener decrementListener;
    PointTextUpdater(PointDecrementListener listener) { decrementListener = listener; }
    public void run() {
        decrementListener.wallet.tierHolder.titleView.setText(decrementListener.wallet.memberPoint);
    }
}
