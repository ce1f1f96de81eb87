package com.almetra.widgetfragment;

import android.view.View;

/**
 * Forwards a click to openMemberDetail, so fragment must be assigned before clicks.
 */
class MemberWidgetFragment$4
implements View.OnClickListener {
    MemberWidgetFragment fragment;

    MemberWidgetFragment$4() {
    }

    public void onClick(View view) {
        fragment.openMemberDetail();
    }
}
