/*
 * Pages the menu into grids, with the style string fixing the column count and items per page.
 * Each instantiated page gets a GridView bound to a new MenuGridAdapter for that page index. The
 * grid adapters read and write this object's fields, so itemSize and typeface are shared across
 * all pages.
 */
package com.almetra.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.almetra.config.ComponentConfig;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

public class MenuPagerAdapter extends PagerAdapter {

    /**
     * Last grid created; overwritten each time a page is instantiated.
     */
    GridView currentGrid         = null;
    int columns                  = 3;
    int itemsPerPage;
    Typeface typeface;
    float itemSize;

    List<ComponentConfig> menuItems;
    Activity activity;
    List<String> labels;
    Intent intent;
    String bgColor;
    Resources resources;
    /**
     * Must be set before any cell is clicked, since MenuItemClickListener2 calls it directly.
     */
    public  MenuItemSelectListener2 itemSelectListener;
    String style;

    public MenuPagerAdapter(List<ComponentConfig> items, Activity activity, List<String> labels, Intent intent, Resources res, String style,String bgColor) {
        super();
        this.columns       = 3;
        this.itemsPerPage   = columns * 2;
        this.menuItems      = items;
        this.activity       = activity;
        this.labels         = labels;
        this.intent         = intent;
        this.bgColor        = bgColor;
        this.resources      = res;
        this.style          = style;
        Log.d("style_", this.style);
        // Single-slide shows one row of 3 per page, the 8-box style 4 columns by 2 rows = 8, and
        // any other style 3 by 2 = 6.
        if( this.style.equalsIgnoreCase("menu_page_style_single_slide") ) {
            itemsPerPage   = columns;
        } else if ( this.style.equalsIgnoreCase("menu_page_style_slide_8box") ) {
            columns     = 4;
            itemsPerPage   = columns * 2;
        } else {
            itemsPerPage   = columns * 2;
        }

    }

    @Override
    public Object instantiateItem(View collection, int position) {

        Log.d("instantiateItem", "" + position);
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so the margins can be set first; the view is then added at
        // index 0 and returned as the page key that isViewFromObject compares.
        View view = inflater.inflate(LayoutIds.almetra_menu_grid_viewpager, (ViewGroup) collection, false );
        currentGrid  = (GridView) view.findViewById( ViewIds.grid_menu_viewpager );

        ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) currentGrid.getLayoutParams();
        layoutParam.setMargins(10, 0, 10, 0);
        currentGrid.setLayoutParams(layoutParam);
        currentGrid.setNumColumns(columns);
        MenuGridAdapter adapter = new MenuGridAdapter(this, this.activity,this.intent, position, this.menuItems, this.labels);
        currentGrid.setAdapter(adapter);

        ( ( ViewPager ) collection) .addView(view, 0);
        return view;

    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager)collection).removeView((View)view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==((View)object);
    }

    /**
     * Page count rounds up over menuItems only. Example: 14 items at 6 per page give 2 remainder
     * 2, so 3 pages; an empty list gives 0.
     */
    @Override
    public int getCount() {

        if(itemsPerPage == 6) {
            if( this.menuItems.size() % ( itemsPerPage ) == 0 ) {
                return menuItems.size() / (columns * 2);
            } else {
                return (menuItems.size() / (columns * 2)) + 1;
            }
        } else {
            if( this.menuItems.size() % ( itemsPerPage ) == 0 ) {
                return menuItems.size() / ( itemsPerPage );
            } else {
                return (menuItems.size() / (  itemsPerPage) ) + 1;
            }
        }

    }
}
