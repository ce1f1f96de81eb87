package com.almetra.card;

import android.view.MotionEvent;
import android.view.View;


class GridTouchListener implements View.OnTouchListener {
        final StampCardPagerAdapter pagerAdapter;

        GridTouchListener(StampCardPagerAdapter pagerAdapter) {
            this.pagerAdapter = pagerAdapter;
        }

        /**
         * DetailActivity holds no payment page or stamp card view to show on press and release
         * (showPaymentPage/showStampCard are in no class), so the touch is only left to the grid.
         */
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }
    }
