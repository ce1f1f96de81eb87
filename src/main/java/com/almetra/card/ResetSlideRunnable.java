package com.almetra.card;

import android.view.View;

/**
 * runnable to re-enable the slide buttons after the animation
 */
class ResetSlideRunnable implements Runnable {
    /**
     * the reference to the parent fragment
     */
    final MemberCardFragment fragment;

    /**
     * Constructor to instantiate the class
     *
     * @param fragment the reference to the parent fragment
     */
    ResetSlideRunnable(MemberCardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * enables the buttons again and shows the one matching the slide direction
     */
    public void run() {
        //enable the buttons again:
        fragment.rightButton.setEnabled(true);
        fragment.leftButton.setEnabled(true);

        // "right" shows the right button and hides the left, and "left" does the reverse. An empty
        // direction only re-enables both buttons.
        if (fragment.slideDirection.equalsIgnoreCase("right")) {
            fragment.rightButton.setVisibility(View.VISIBLE);
            fragment.leftButton.setVisibility(View.GONE);

        } else if (fragment.slideDirection.equalsIgnoreCase("left")) {
            fragment.leftButton.setVisibility(View.VISIBLE);
            fragment.rightButton.setVisibility(View.GONE);
        }
    }
}
