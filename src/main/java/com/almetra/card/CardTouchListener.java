package com.almetra.card;

import android.view.MotionEvent;
import android.view.View;

/**
 * listener for the buttons in the bottom of the card
 */
class CardTouchListener implements View.OnTouchListener {
    /**
     * the reference to the parent fragment
     */
    final MemberCardFragment fragment;

    /**
     * Constructor to instantiate the class
     *
     * @param fragment the reference to the parent fragment
     */
    CardTouchListener(MemberCardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Function to listen to the touch events and display / hide the proper button
     *
     * @param view  the clicked view
     * @param event the touch event
     * @return true if the touch was consumed.
     */
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN is consumed: it flips the card and swaps the side buttons. Returning
        // true keeps the rest of that gesture on this view, and every other event returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.cardSlider.flip();
            //call function to slide card

            fragment.slideToNext();

            return true;
        }
        return false;
    }
}
