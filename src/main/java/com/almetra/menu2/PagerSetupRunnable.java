/*
 * Runnable that builds and attaches the fragment's MenuPagerAdapter when there are component names
 * and no cached menu.
 */
package com.almetra.menu2;

import android.util.Log;

class PagerSetupRunnable implements Runnable{

    final MenuSlideFragment fragment;

    PagerSetupRunnable(MenuSlideFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        if (fragment.componentNames.size() > 0 && fragment.cachedMenu == null) {
            try {
                // itemTypes becomes the adapter's labels list.
                fragment.pagerAdapter = new MenuPagerAdapter(fragment.menuItems, fragment.i(), fragment.itemTypes,
                        fragment.launchIntent, fragment.j(), fragment.menuStyle, fragment.bgColor);
                // The host activity must implement MenuItemSelectListener2; if not, the cast
                // throws, the catch logs it and the pager stays without an adapter.
                fragment.pagerAdapter.itemSelectListener = ((MenuItemSelectListener2) fragment.i() ) ;

                fragment.menuPager.setOnPageChangeListener( new PageChangeListener(this) );
                fragment.menuPager.setAdapter( fragment.pagerAdapter) ;
            } catch(Exception e) {
                Log.d("MemberCardDetailFragment", e.getMessage());
            }
        }
    }
}
