/*
 * Pager scroll callback that copies the scrolled-to position into the fragment's currentPage and
 * recolours the dots.
 */
package com.almetra.menu2;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerSetupRunnable setupRunnable;

    PageChangeListener(PagerSetupRunnable r) {
        setupRunnable = r;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
        // onPageScrolled fires repeatedly during a drag with the leftmost visible page, so the
        // highlight tracks that page mid-swipe.
        setupRunnable.fragment.currentPage = position;
        Log.d("current_page",""+setupRunnable.fragment.currentPage);
        setupRunnable.fragment.refreshIndicators();
    }

    @Override
    public void onPageSelected(int p) {
    }
}
