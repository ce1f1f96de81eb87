/*
 * Sizes the ribbon from listFrame's height, then creates the MetroRibbonAdapter and attaches it to
 * the list. It is posted only while the fragment's adapter is still null.
 */
package com.almetra.menu2;

class ListSizeRunnable implements Runnable {

  final ListRefreshRunnable outer;

  ListSizeRunnable(final ListRefreshRunnable listRefreshRunnable) {
    this.outer = listRefreshRunnable;
  }

  @Override
  public void run() {

    outer.fragment.tileHeight = outer.fragment.listFrame.getHeight();
    // The frame holds four tiles: an 800 px frame gives a tileSize of 200, which becomes the list
    // width and the logo's width and height.
    outer.fragment.tileSize = outer.fragment.tileHeight / 4;

    outer.fragment.menuList.getLayoutParams().width = outer.fragment.tileSize;

    outer.fragment.logoView.getLayoutParams().height = outer.fragment.tileSize;
    outer.fragment.logoView.getLayoutParams().width = outer.fragment.tileSize;
    
    // Passes tileHeight, not tileSize, and the adapter divides it by four again for each row's
    // background.
    outer.fragment.adapter = new MetroRibbonAdapter(outer.fragment.context, outer.fragment.menuItemKeys, outer.fragment.shopName, outer.fragment.tileHeight,
    		outer.fragment.launchIntent, outer.fragment.backgroundColor);

    // Throws ClassCastException if i() does not return an OnRibbonItemClickListener.
    outer.fragment.adapter.itemListener = (OnRibbonItemClickListener) outer.fragment.i();
    outer.fragment.menuList.setAdapter(outer.fragment.adapter);

    outer.fragment.menuList.setOnScrollListener(
      new com.b.a.b.f.c_2(
        outer.fragment.imageLoader,
        
         true, true));

  }
}
