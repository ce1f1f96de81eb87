/*
 * Account button handler for the detail page. It opens MenuActivity with the "menu_pro" flag and
 * the detail page id, the same call the menu key makes.
 */
package com.almetra.SPN_PRO;

import android.view.View;

class DetailRefreshClickListener implements View.OnClickListener{
    final ApplicationDetailActivity activity;

    DetailRefreshClickListener(ApplicationDetailActivity paramApplicationDetailActivity) {
        this.activity = paramApplicationDetailActivity;
    }

    public void onClick(View paramView) {
        this.activity.openPage("menu_pro", "spn_pro_detail_app_page");
    }
}
