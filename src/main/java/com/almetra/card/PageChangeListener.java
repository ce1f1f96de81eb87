package com.almetra.card;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * listener for page changes of the viewpager
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * the reference to the parent fragment
     */
    final ProductImageFragment fragment;

    /**
     * Constructor to instantiate a PageChangeListener
     *
     * @param fragment the reference to the parent fragment
     */
    PageChangeListener(ProductImageFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * logs the selected page
     */
    @Override
    public void onPageSelected(int position) {
        Log.d("ViewPager", "selected : " + position);
    }

    /**
     * updates the paging indicator while scrolling
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll step, so currentIndex and the indicator follow the reported
        // position during a drag, not only once a page is selected.
        fragment.currentIndex = position;
        fragment.updateIndicator(fragment.currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
