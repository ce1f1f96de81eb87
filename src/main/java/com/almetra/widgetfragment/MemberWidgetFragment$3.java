package com.almetra.widgetfragment;

import android.view.View;

/**
 * Forwards a click to submitPoints, so fragment must be assigned first.
 */
class MemberWidgetFragment$3
implements View.OnClickListener {
    MemberWidgetFragment fragment;

    MemberWidgetFragment$3() {
    }

    public void onClick(View view) {
        fragment.submitPoints();
    }
}
