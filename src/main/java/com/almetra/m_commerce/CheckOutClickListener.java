/*
 * Opens the shipping page with the cached checkout JSON once it has loaded; while checkOutData is
 * still empty it shows a "Loading..." toast and does nothing else.
 */
package com.almetra.m_commerce;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class CheckOutClickListener implements View.OnClickListener {

    final MyCartActivity activity;

    CheckOutClickListener(MyCartActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {

        if (this.activity.checkOutData.length() > 0) {

            Intent detailIntent = new Intent();
            detailIntent.putExtra("need_replace", false);
            // This is the results object that MyCartActivity.onSuccess cached as text from the
            // last changed checkout reply; the target page id is the config's shippingComponentId.
            detailIntent.putExtra("check_out_str_data", this.activity.checkOutData);
            this.activity.startDetailPage(this.activity.getPageSettings().properties.myPageConfig.shippingComponentId, detailIntent);
        } else {
            Toast.makeText(this.activity.getActivityContext(), "Loading...", Toast.LENGTH_SHORT).show();
        }
    }
}
