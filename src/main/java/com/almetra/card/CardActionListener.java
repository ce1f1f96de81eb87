/*
 * Callbacks that receive a card's code string when it is used or redeemed.
 */
package com.almetra.card;

public abstract interface CardActionListener {
    public abstract void useCard(String code);

    public abstract void redeemCard(String code);
}
