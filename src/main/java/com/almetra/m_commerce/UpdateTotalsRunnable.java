/*
 * Writes the precomputed quantity and formatted total price into the cart's text views;
 * MyCartActivity.updateTotals posts it to the main thread.
 */
package com.almetra.m_commerce;

class UpdateTotalsRunnable implements Runnable {

    final MyCartActivity activity;
    final String quantity;
    final String price;

    UpdateTotalsRunnable(MyCartActivity act, String qty, String price) {
        this.activity = act;
        this.quantity = qty;
        this.price = price;
    }

    @Override
    public void run() {
        this.activity.quantityText.setText(this.quantity);
        this.activity.priceText.setText(price);
    }
}
