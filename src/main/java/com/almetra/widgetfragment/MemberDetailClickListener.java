/*
 * Forwards a click to openMemberDetail on the fragment field, which must be set before any click.
 */
package com.almetra.widgetfragment;

import android.view.View;

class MemberDetailClickListener
implements View.OnClickListener {
    MemberWidgetFragment fragment;

    MemberDetailClickListener() {
    }

    public void onClick(View view) {
        fragment.openMemberDetail();
    }
}
