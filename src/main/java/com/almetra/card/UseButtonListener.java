/*
 * Click handler created per stamp card by StampCardPagerAdapter. It passes the card's description
 * to redeemCard on the owner's listener and does nothing when that listener is null.
 */
package com.almetra.card;

import android.view.View;

import com.almetra.objects.ProductInfo;

class UseButtonListener implements View.OnClickListener {
        final ProductInfo stampCard;
        final StampCardPagerAdapter pagerAdapter;

        UseButtonListener(StampCardPagerAdapter pagerAdapter, ProductInfo stampCard) {
            this.pagerAdapter = pagerAdapter;
            this.stampCard = stampCard;
        }

        public void onClick(View view) {
            if (pagerAdapter.owner.listener != null) {
                pagerAdapter.owner.listener.redeemCard(stampCard.getDescription());
            }
        }
    }
