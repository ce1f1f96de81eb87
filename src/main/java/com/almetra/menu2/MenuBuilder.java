/*
 * Builds the grid of menu tiles into fragment.linearContainer in one pass over fragment.menuItems.
 * Items go three to a horizontal row as square tiles, except items 3 and 4, which share one double
 * tile with the page logo. Each tile gets its title, colour, typeface, an icon through
 * imageLoader, and a click listener that carries the item's index. A short last row is padded with
 * invisible tiles. The fragment's view fields are overwritten for each tile, so after run they
 * point at the last tile built.
 */
package com.almetra.menu2;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.layout.SquareFrameLayout;
import com.almetra.storage.AldanoApp;

class MenuBuilder implements Runnable {

	private View menuView;
	final MetroFragment fragment;

	MenuBuilder(final MetroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		LinearLayout layout = null;

		// countMax is the index at which the next row must start, and j ends as the last index
		// visited.
		int countMax = 0;
		int j = 0;

		for (int i = 0; i < fragment.menuItems.size(); i++) {

			String url = AldanoApp.getResourceUrl(fragment.menuItems.get(i).menuPage.normalIconImageId);// menuconfig
																					// image
			if (i == countMax && i != 3) {
				layout = new LinearLayout(fragment.i());
				// A weight sum of 3, with each tile weighted 1, gives every slot a third of the
				// row width.
				layout.setWeightSum(3);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				fragment.linearContainer.addView(layout);
				countMax += 3;
			}

			if (i == 3 || i == 4) {
				// accentColor must be left or right, because only those two values inflate
				// menuView here.
				if (fragment.accentColor.equalsIgnoreCase("left")) {
					menuView = fragment.inflater.inflate(LayoutIds.layout_menu_aof2l, null);
				} else if (fragment.accentColor.equalsIgnoreCase("right")) {
					menuView = fragment.inflater.inflate(LayoutIds.layout_menu_aof2r, null);
				}

				if (i == 3) {

					// These views are kept on the fragment so that item 4's pass can reach the
					// lower half of this same tile.
					fragment.squareTile = (SquareFrameLayout) menuView.findViewById(ViewIds.logo_control);
					fragment.tileOne = (FrameLayout) menuView.findViewById(ViewIds.menuimageframetop);
					fragment.tileTwo = (FrameLayout) menuView.findViewById(ViewIds.menuimageframebtm);
					fragment.iconThree = (ImageView) menuView.findViewById(ViewIds.menulogoimage);
					fragment.iconOne = (ImageView) menuView.findViewById(ViewIds.menuimagetop);
					fragment.iconTwo = (ImageView) menuView.findViewById(ViewIds.menuimagebtm);
					fragment.labelView = (TextView) menuView.findViewById(ViewIds.menutexttop);
					fragment.titleView = (TextView) menuView.findViewById(ViewIds.menutextbtm);

					fragment.labelView
							.setText(fragment.menuItems.get(i).menuPage.menuTitleName);
					fragment.labelView.setTextColor(fragment
							.getMenuTitleNormalColor());
					fragment.labelView.setTypeface(fragment.typeface);

					// Here url is still item 3's icon. It is replaced just below by the page
					// logo's url for iconThree.
					fragment.imageLoader.a(url,
							fragment.iconOne, fragment.displayOptions);
					fragment.applyTileBackground(fragment.tileOne);
					fragment.applyTileBackground(fragment.tileTwo);
					fragment.applyTileBackground(fragment.squareTile);
					url = AldanoApp.getResourceUrl(fragment.menuData.properties.myPageConfig.pageLogoImageId);
					// ImageSizeListener resizes iconThree once it is handed the logo bitmap.
					fragment.imageLoader.a(url,
							fragment.iconThree, fragment.displayOptions,
							new ImageSizeListener(this));
					fragment.tileOne
							.setOnClickListener(new MenuTopClickListener(this, i));
					// The double tile goes straight into linearContainer, not into a row. Adding 2
					// to countMax makes the next row start at index 5.
					fragment.linearContainer.addView(menuView);
					countMax += 2;
				} else if (i == 4) {

					// Writes into the titleView and tileTwo found while building item 3, so item 4
					// fills the lower half of that double tile.
					fragment.titleView.setTextColor(fragment
							.getMenuTitleNormalColor());
					fragment.titleView.setText(fragment.menuItems
							.get(i).menuPage.menuTitleName);
					fragment.titleView.setTypeface(fragment.typeface);
					fragment.applyTileBackground(fragment.tileTwo);
					fragment.tileTwo
							.setOnClickListener(new MenuBottomClickListener(this, i));
					fragment.imageLoader.a(url,
							fragment.iconTwo, fragment.displayOptions);
				}
			} else {
				// row , layout_menu_square
				fragment.headerView = fragment.inflater.inflate(LayoutIds.layout_menu_square,
						null);

				fragment.backgroundImage= (ImageView) fragment.headerView
						.findViewById(ViewIds.menuimage);
				fragment.subtitleView = (TextView) fragment.headerView
						.findViewById(ViewIds.menutext);
				fragment.tileThree = (FrameLayout) fragment.headerView
						.findViewById(ViewIds.menuimageframebtm);

				fragment.applyTileBackground(fragment.tileThree);

				fragment.subtitleView.setTextColor(fragment
						.getMenuTitleNormalColor());

				LinearLayout.LayoutParams paramsHeader = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1f);

				fragment.headerView.setLayoutParams(paramsHeader);

				fragment.headerView
						.setOnClickListener(new MenuItemClickListener(this, i));

				fragment.imageLoader.a(url,
						fragment.backgroundImage, fragment.displayOptions);

				fragment.subtitleView.setText(fragment.menuItems
						.get(i).menuPage.menuTitleName);
				fragment.subtitleView.setTypeface(fragment.typeface);

				// layout is always set here, because index 0 opens a row before any square tile is
				// added.
				layout.addView(fragment.headerView);

			}
			j = i;

		}
		Log.e("Check",
				String.format("%d - %d = %d", countMax, j + 1, j - countMax));
		// j becomes the item count and diff the number of empty slots in the last row. With 7
		// items, countMax is 8 and one invisible tile is added. With 4 items, the double tile ends
		// the grid, so j == 4 skips padding. With 1 item, two tiles are added.
		j++;
		int diff = countMax - j;
		if (diff > 0 && j != 4) {

			for (int i = 0; i < diff; i++) {

				fragment.headerView = fragment.inflater.inflate(LayoutIds.layout_menu_square,
						null);

				LinearLayout.LayoutParams paramsHeader = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1f);

				fragment.headerView.setLayoutParams(paramsHeader);

				// INVISIBLE rather than GONE, so each placeholder still takes its third of the row
				// and the visible tiles keep full-row widths.
				fragment.headerView.setVisibility(View.INVISIBLE);
				layout.addView(fragment.headerView);

			}

		}
	}

}
