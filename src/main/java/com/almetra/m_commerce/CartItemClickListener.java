/*
 * Opens the detail page for a tapped cart row, building an Intent from that row's CartItemModel
 * and the activity's page settings. Any exception along the way, such as a position no longer
 * inside cartItems, shows a short "Item not available" toast instead.
 */
package com.almetra.m_commerce;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class CartItemClickListener implements AdapterView.OnItemClickListener {

    final MyCartActivity activity;

    CartItemClickListener(MyCartActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            String itemId = this.activity.cartItems.get(position).getAldanoId();
            // The type id is the same fixed value for every cart item rather than read from the
            // model.
            String typeId = "300";
            String applayoutId = this.activity.getPageSettings().applayoutId;

            Intent detailIntent = new Intent();
            detailIntent.putExtra("parent_navbar_bg", this.activity.getTopBarBgUrl());
            detailIntent.putExtra("is_detail_page", true);
            detailIntent.putExtra("detail_page_item_id", itemId);
            detailIntent.putExtra("detail_page_type_id", typeId);
            detailIntent.putExtra("detail_applayout_id", applayoutId);

            this.activity.startDetailPage(this.activity.getPageSettings().pageId, detailIntent);

        } catch (Exception e) {
            Toast.makeText(this.activity.getActivityContext(), "Item not available", Toast.LENGTH_SHORT).show();
        }
    }
}
