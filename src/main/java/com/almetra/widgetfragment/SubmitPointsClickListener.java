package com.almetra.widgetfragment;

import android.view.View;

/**
 * Forwards a click to submitPoints, so fragment must be assigned first.
 */
class SubmitPointsClickListener
implements View.OnClickListener {
    MemberWidgetFragment fragment;

    SubmitPointsClickListener() {
    }

    public void onClick(View view) {
        fragment.submitPoints();
    }
}
