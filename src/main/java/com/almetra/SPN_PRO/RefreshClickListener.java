/*
 * Account button handler for the list page. It opens MenuActivity with the "menu_pro_refresh" flag
 * and the list page id, matching onCreateOptionsMenu.
 */
package com.almetra.SPN_PRO;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ApplicationListActivity activity;

    RefreshClickListener(ApplicationListActivity paramApplicationListActivity) {
        this.activity = paramApplicationListActivity;
    }

    public void onClick(View paramView) {
        this.activity.openPage("menu_pro_refresh", "spn_pro_list_app_page");
    }
}
