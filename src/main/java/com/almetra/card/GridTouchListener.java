package com.almetra.card;

import android.view.MotionEvent;
import android.view.View;

import com.almetra.detail.DetailActivity;

class GridTouchListener implements View.OnTouchListener {
        final StampCardPagerAdapter pagerAdapter;

        GridTouchListener(StampCardPagerAdapter pagerAdapter) {
            this.pagerAdapter = pagerAdapter;
        }

        /**
         * owner.i() must be a DetailActivity or the cast throws. Press shows the payment page and
         * release shows the stamp card. Returning false leaves the event to the grid.
         */
        public boolean onTouch(View view, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                ((DetailActivity)pagerAdapter.owner.i()).showPaymentPage();
            } else if(event.getAction() == MotionEvent.ACTION_UP) {
                ((DetailActivity) pagerAdapter.owner.i()).showStampCard();
            }
            return false;
        }
    }
