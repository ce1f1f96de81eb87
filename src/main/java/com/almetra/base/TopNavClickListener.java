/*
 * One click handler serves both top-bar buttons. A click on leftButton calls requestConfigReload,
 * and any other view calls onRightButtonClick.
 */
package com.almetra.base;

import android.view.View;

class TopNavClickListener implements View.OnClickListener {

    final TopNavigationBase topBar;

    TopNavClickListener(TopNavigationBase base) {
        topBar = base;
    }

    @Override
    public void onClick(View view) {
        if (view.equals(topBar.leftButton)) {
            topBar.requestConfigReload();
        } else {
            topBar.onRightButtonClick();
        }
    }

}
