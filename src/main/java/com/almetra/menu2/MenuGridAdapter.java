/*
 * Binds one page of the menu grid, mapping each cell's page-relative position to an absolute
 * index. A cell shows a menu component when that index falls inside menuItems, and otherwise an
 * extra entry from labels. Cell sizes come from AldanoApp.gridHeight and gridWidth and are written
 * into the shared MenuPagerAdapter, whose itemsPerPage, style, typeface and colours drive every
 * page. Clicks go through MenuItemClickListener2, which rebuilds the absolute index for the
 * pager's selection listener.
 */
package com.almetra.menu2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetra.adapter.ThemedBaseAdapter;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;

import Utilities.ColorParser;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import java.util.List;

class MenuGridAdapter extends ThemedBaseAdapter {
    /**
     * Full component list shared by every page; only the slice for pageIndex is shown here.
     */
    List<ComponentConfig> menuItems;
    /**
     * Extra entry keys shown after all components; their positions continue counting past
     * menuItems.size().
     */
    List<String> labels;
    /**
     * Zero-based page this grid renders; multiplied by itemsPerPage to find its first absolute
     * index.
     */
    int pageIndex                       = 0;
    final MenuPagerAdapter pagerAdapter;
    public MenuGridAdapter(MenuPagerAdapter pagerAdapter, Context context, Intent intent, int pageIndex, List ob, List s)  {

        super(context, intent);
        this.pagerAdapter                   = pagerAdapter;
        this.pageIndex      = pageIndex;
        this.menuItems      = ob;
        this.labels         = s;

    }
    @Override
    public int getCount() {

        // Counts the entries left from this page's start and caps them at itemsPerPage. Example: 8
        // components and 1 label at 6 per page give 6 cells on page 0 and 9 - 6 = 3 on page 1.
        if( ( menuItems.size() + labels.size() ) - ( pageIndex  * this.pagerAdapter.itemsPerPage ) >= this.pagerAdapter.itemsPerPage ) {
            return this.pagerAdapter.itemsPerPage;
        } else {
            return ((menuItems.size() + labels.size()) - (pageIndex * this.pagerAdapter.itemsPerPage) );
        }

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int superPosition, View convertView, ViewGroup parent) {

        ComponentConfig menuObj = null;
        View v = convertView;
        MenuItemHolder2 menuItemHolder = new MenuItemHolder2();

        try {

            // Absolute index is itemsPerPage * pageIndex + position, so 6 per page, page 1,
            // position 2 gives 8. An index past menuItems throws here, the catch leaves menuObj
            // null, and the cell is bound from labels instead.
            menuObj = menuItems.get(pagerAdapter.itemsPerPage * pageIndex + superPosition);
            // The assignment above has already happened, so a failure in this log line still
            // leaves menuObj set.
            Log.d("menuListObjs",""+ AldanoApp.getResourceUrl( menuObj.properties.menuPage.normalIconImageId ) );

        } catch( Exception e ) {
            Log.d("Test", e.toString() );
        }

        try {
            if( convertView != null ) {

                // A recycled cell carries the holder stored by setTag below, so the holder created
                // above is dropped and the child views are not looked up again.
                menuItemHolder = (MenuItemHolder2) convertView.getTag();

            } else {

                v = getInflater().inflate(LayoutIds.almetra_menu_slide_item_adapter, null);
                menuItemHolder.icon = (ImageView) v.findViewById( ViewIds.item_menu_icon );
                menuItemHolder.label = (TextView) v.findViewById( ViewIds.item_menu_text );
                menuItemHolder.container = (RelativeLayout) v.findViewById( ViewIds.frame_menu_grid_item );
                menuItemHolder.iconBackground = (ImageView) v.findViewById(ViewIds.bg_menu_icon);
                menuItemHolder.linearContainer = (LinearLayout) v.findViewById(ViewIds.menu_linear);
                menuItemHolder.textContainer = (RelativeLayout) v.findViewById(ViewIds.relatext);
                menuItemHolder.badge        = (ImageView) v.findViewById(ViewIds.item_badge);

                // The typeface is rebuilt from the asset named by the font_type string for each
                // newly inflated cell and kept on the pager adapter.
                pagerAdapter.typeface = Typeface.createFromAsset( pagerAdapter.activity.getAssets(), pagerAdapter.activity.getResources().getString( StringIds.font_type ) );
                menuItemHolder.label.setTypeface(pagerAdapter.typeface);
                v.setTag(menuItemHolder);

            }

            menuItemHolder.iconBackground.setVisibility(View.VISIBLE);

            // The size is stored on the shared pager adapter and reused below for the background,
            // icon and margins; the 8-box style yields 0.1686 of gridHeight and every other style
            // 0.2046, so 1000 gives 168.6 or 204.6.
            if( this.pagerAdapter.style.equalsIgnoreCase("menu_page_style_slide_8box") ) {
                pagerAdapter.itemSize = ( (float) (AldanoApp.gridHeight * 0.1686) );
            } else if ( this.pagerAdapter.style.equalsIgnoreCase("menu_page_style_slide_8box") ) {
                pagerAdapter.itemSize = ( (float) (AldanoApp.gridHeight * 0.1986) );
            }  else {
                pagerAdapter.itemSize = ( (float) (AldanoApp.gridHeight * 0.2046) );
            }

            RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams( menuItemHolder.iconBackground.getLayoutParams() );
            // Integer division comes first: gridWidth 1080 gives 1080 / 3 - 100 = 260 pixels wide,
            // and the height is itemSize truncated.
            bgParams.width = (AldanoApp.gridWidth/ 3 ) - 100;
            bgParams.height = (int) pagerAdapter.itemSize ;

            menuItemHolder.iconBackground.setLayoutParams(bgParams);

            // Eight per page (the 8-box style) sizes icons at 25% of itemSize, so 168.6 gives 42
            // pixels; other layouts use 30% plus 10-pixel margins.
            if(pagerAdapter.itemsPerPage == 8) {

                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams( menuItemHolder.icon.getLayoutParams() );
                iconParams.width = (int)(pagerAdapter.itemSize * 0.25);
                iconParams.height = (int)(pagerAdapter.itemSize * 0.25);
                menuItemHolder.icon.setLayoutParams(iconParams);

            } else {

                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams( menuItemHolder.icon.getLayoutParams() );
                iconParams.width    = (int)(pagerAdapter.itemSize * 0.30);
                iconParams.height   = (int)(pagerAdapter.itemSize * 0.30);
                iconParams.setMargins( 10, 10, 10, 10 );
                menuItemHolder.icon.setLayoutParams(iconParams);
            }
            // Two specific deviceModel values get fixed background and label colours; all others
            // take the container colour from bgColor and the title colour from the base adapter.
            if( AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi") ) {
                menuItemHolder.iconBackground.setBackgroundColor(Color.parseColor("#4fae28"));
                menuItemHolder.label.setTextColor( ColorParser.parseRgbaColor("#FFFFFF"));

                // Visibility is set on both paths because a recycled cell may still show a badge
                // from an earlier binding; the badge appears only when applayoutId contains that
                // digit string.
                if( menuObj != null && menuObj.applayoutId.contains("1392103402115796") ) {
                    menuItemHolder.badge.setVisibility(View.VISIBLE);
                } else {
                    menuItemHolder.badge.setVisibility(View.GONE);
                }
            } else if( AldanoApp.deviceModel.equalsIgnoreCase("NLUFTrRKlYM05vW9q1Fr2Sm3osowwqfD") ) {
                menuItemHolder.iconBackground.setBackgroundColor( Color.parseColor("#90000000") );
                menuItemHolder.label.setTextColor(Color.parseColor("#ffffff"));
            } else {
                Log.d("icon_bg_color", pagerAdapter.bgColor );
                menuItemHolder.container.setBackgroundColor( ColorParser.parseRgbaColor( pagerAdapter.bgColor ) );
                if( menuObj != null ) {
                    // This text is set again from menuTitleName further down whenever menuPage is
                    // present.
                    menuItemHolder.label.setText(menuObj.properties.menuPage.menuTitleName);
                }
                menuItemHolder.label.setTextColor( getMenuTitleNormalColor() );
                if( menuObj != null ) {
                    Log.e("Menu", menuObj.properties.menuPage.menuTitleName  );
                }
            }

            // A new listener is made on each binding, so a recycled cell reports its current
            // position, not the one it was created for.
            menuItemHolder.container.setOnClickListener( new MenuItemClickListener2(this, superPosition) );
           
            RelativeLayout.LayoutParams mLayoutParam = new RelativeLayout.LayoutParams( menuItemHolder.linearContainer.getLayoutParams());
            mLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The inner margin is 20% of itemSize on all four sides, so 168.6 gives 33 pixels.
            float margin = (float) (pagerAdapter.itemSize * 0.2);
            mLayoutParam.setMargins((int) margin, (int) margin, (int) margin, (int) margin);
            menuItemHolder.linearContainer.setLayoutParams(mLayoutParam);
            RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams( menuItemHolder.textContainer.getLayoutParams());
            // Pins the text block to its parent's bottom edge.
            textParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            menuItemHolder.textContainer.setLayoutParams(textParam);
            Log.d("holder", "" + menuItemHolder.iconBackground.getHeight());
            // A component without menuPage falls to the labels branch, the same as an index past
            // menuItems.
            if( menuObj != null && menuObj.properties.menuPage != null
                    ) {
                String resourceId = AldanoApp.getResourceUrl( menuObj.properties.menuPage.normalIconImageId );
                // Hands the icon URL built from normalIconImageId, the icon view and the inherited
                // displayOptions to imageLoader.a.
                imageLoader.a(resourceId, menuItemHolder.icon, displayOptions);
                // Two known titles are split over two lines; any other title longer than 25
                // characters is cut to its first 25 plus "...", so 30 characters become 28.
                if( menuObj.properties.menuPage.menuTitleName.equals("Facebook Brand Page") ) {
                    menuItemHolder.label.setMaxLines(2);
                    menuItemHolder.label.setText("Facebook\nBrand Page");
                } else if( menuObj.properties.menuPage.menuTitleName.equals("Information page") ) {
                    menuItemHolder.label.setMaxLines(2);
                    menuItemHolder.label.setText("Information\npage");
                } else if( menuObj.properties.menuPage.menuTitleName.length() > 25  ) {
                    menuItemHolder.label.setText(menuObj.properties.menuPage.menuTitleName);
                    String temp = menuItemHolder.label.getText().subSequence(0, 25).toString();
                    temp    += "...";
                    menuItemHolder.label.setText( temp );
                } else {
                    menuItemHolder.label.setText(menuObj.properties.menuPage.menuTitleName);
                }

            } else {

                // entries past the menu components are the extra pages listed in labels
                int labelPosition = ( pagerAdapter.itemsPerPage * pageIndex ) + superPosition - menuItems.size();

                // labelPosition counts from the end of menuItems: 8 components at 6 per page, page
                // 1, position 3 gives 6 + 3 - 8 = 1. Only the two keys below set an icon and text.
                if( labels.get( labelPosition ).equals("is_detail_paypal_page") ) {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoding at the default density gives the drawable's size in unscaled
                    // pixels, which becomes the icon's exact size; the bitmap is used only for
                    // this measurement.
                    options.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
                    Bitmap bitmapOrg = BitmapFactory.decodeResource( pagerAdapter.activity.getResources(), DrawableRes.icon_deal, options);
                    int width = bitmapOrg.getWidth();
                    int height = bitmapOrg.getHeight();
                    LinearLayout.LayoutParams iconSizeParams = new LinearLayout.LayoutParams(width, height);
                    menuItemHolder.icon.setLayoutParams(iconSizeParams);
                    menuItemHolder.icon.setImageDrawable( pagerAdapter.activity.getResources().getDrawable( DrawableRes.icon_deal ) );

                    menuItemHolder.label.setText( pagerAdapter.activity.getResources().getString(StringIds.deal_page_name) );

                } else if( labels.get( labelPosition ).equals("is_detail_nfc_page") ) {

                    // Same measuring and binding as the deal entry, with the NFC icon and name.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
                    Bitmap bitmapOrg = BitmapFactory.decodeResource( pagerAdapter.activity.getResources(), DrawableRes.icon_nfc, options);
                    int width = bitmapOrg.getWidth();
                    int height = bitmapOrg.getHeight();
                    LinearLayout.LayoutParams iconSizeParams = new LinearLayout.LayoutParams(width, height);
                    menuItemHolder.icon.setLayoutParams(iconSizeParams);
                    menuItemHolder.icon.setImageDrawable(  pagerAdapter.activity.getResources().getDrawable( DrawableRes.icon_nfc ) );

                    menuItemHolder.label.setText( pagerAdapter.activity.getResources().getString(StringIds.nfc_page_name) );

                }
            }
        } catch(Exception error) {
            // Any exception ends binding early and the partly bound view is still returned; only
            // exceptions that carry a message are logged.
            if(error.getMessage() != null) {
                Log.e("Exception", error.getMessage());
            }
        }
        return v;

    }

}
