/*
 * Menu screen fragment that resolves component names into configs and lays out a logo, a paged
 * grid and a row of dots once its views exist. The constructor fixes the style, the columns and
 * itemsPerPage. d finds the views, builds the image options, creates the dots and calls
 * applyLayout, which sizes everything and queues PagerSetupRunnable to attach a MenuPagerAdapter.
 * Paging feeds currentPage back through PageChangeListener, and refreshIndicators recolours the
 * dots to match.
 */
package com.almetra.menu2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.almetra.cache.MenuCache;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import Utilities.DensityUtils;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;
import java.util.Stack;

/**
 * Fragment showing menu components as a paged grid, with a logo above and a row of page dots
 * below. Its sizes come from AldanoApp.gridHeight, gridWidth and the display height.
 */
@SuppressLint("ValidFragment")
public class MenuSlideFragment extends BaseProductFragment{

    private int                        itemsPerPage          = 0;
    /**
     * Null until the first refreshIndicators call, which creates one dot per page.
     */
    private List<PageIndicatorDot>     pageIndicators        = null;
    /**
     * Page whose dot is highlighted; written by PageChangeListener and read by each
     * PageIndicatorDot.
     */
    public int  currentPage     = 0;
    public MenuPageListener listener;

    @SuppressLint("ValidFragment")
    public MenuSlideFragment(Context context, List<String> comList, List<String> itemTypes, String menuTitle, Intent launchIntent, String pageId, ComponentConfig menuName, String bgColor) {
    	super(launchIntent);
        this.context            = context;
        this.componentNames     = comList;
        this.itemTypes          = itemTypes;
        this.menuTitle          = menuTitle;
        this.launchIntent       = launchIntent;
        this.pageId             = pageId;
        this.menuConfig         = menuName;
        this.bgColor            = bgColor;

        // Names that getPageComponent cannot resolve throw and are skipped, so menuItems can end
        // up shorter than comList.
        for (int i = 0; i < comList.size(); i++) {
        	try{
	        	menuItems.add(AldanoApp.getPageComponent( comList.get(i) ) );
	        	
	        	Log.d("componentNameList", "" + menuItems.get(i) );
        	}
        	catch(Exception e){
        		// components that cannot be resolved are skipped
        	}
        }

        menuStyle = menuConfig.properties.myPageConfig.componentStyle;

        // Same rule as MenuPagerAdapter (3, 8 with 4 columns, or 6 items per page), so
        // itemsPerPage is never zero when refreshIndicators divides by it.
        if( menuStyle.equalsIgnoreCase("menu_page_style_single_slide") ) {
            itemsPerPage = defaultColumns;
        } else if ( menuStyle.equalsIgnoreCase("menu_page_style_slide_8box") ) {
            defaultColumns  = 4;
            itemsPerPage    = defaultColumns * 2;
        } else {
            itemsPerPage    = defaultColumns * 2;
        }
    }

    /**
     * Sizes the indicator row, pager and logo from the display height and AldanoApp.gridHeight,
     * starts the logo load, then queues pager setup; it needs the views found in d.
     */
    private void applyLayout() {

        Display display = i().getWindowManager().getDefaultDisplay();
        int width  = display.getWidth();
        Log.d("width", ( width/3) + " display  from " + width );
        Log.d("width", AldanoApp.gridWidth /3 + "Screen from " + AldanoApp.gridWidth );

        int sh = display.getHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = i().getResources().getDisplayMetrics().densityDpi;

        int sw = AldanoApp.gridHeight;
        // The indicator row is 3% of the display height, so 1920 gives 57 pixels.
        float indicatorLayoutHeight   = (float) (sh * 0.03);
        Log.d("checkh", sh + "  = " + indicatorLayoutHeight);


        RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
        indicatorLayoutParams.height = (int) indicatorLayoutHeight;
        indicatorLayout.setLayoutParams(indicatorLayoutParams);

        // sw holds gridHeight; the logo receives what remains of it after the dot row and the
        // pager.
        int logoMaxHeight = (int) (sw - indicatorLayoutHeight);
        float viewPagerHeight;

        // Pager height per style is 26%, 35% or 42% of gridHeight.
        if( menuStyle.equalsIgnoreCase("menu_page_style_single_slide") ) {
            viewPagerHeight = (float) (AldanoApp.gridHeight * 0.26);
        } else if ( this.menuStyle.equalsIgnoreCase("menu_page_style_slide_8box") ) {
            viewPagerHeight = (float) (AldanoApp.gridHeight* 0.35);
        } else {
            viewPagerHeight = (float) (AldanoApp.gridHeight * 0.42);
        }

        RelativeLayout.LayoutParams viewPagerLayoutParams = (RelativeLayout.LayoutParams) menuPager.getLayoutParams();
        viewPagerLayoutParams.height = (int) viewPagerHeight;
        // Bottom gap of 0.3% of the display height, so 1920 gives 5 pixels.
        int blank = (int) ((float) (sh * 0.003));

        if( this.menuStyle.equalsIgnoreCase("menu_page_style_slide_8box")) {
            viewPagerLayoutParams.setMargins(0 , 10, 0, blank);
        } else {
            viewPagerLayoutParams.setMargins(10 , 10, 10, blank);
        }

        menuPager.setLayoutParams(viewPagerLayoutParams);

        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
        logoParams.setMargins(10, 10, 10, 10);
        logoParams.addRule( RelativeLayout.ABOVE, menuPager.getId() );
        logoParams.addRule( RelativeLayout.CENTER_HORIZONTAL );
        logoParams.addRule( RelativeLayout.CENTER_VERTICAL);
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Example: gridHeight 1600, display 1920, default style: 1600 - 57.6 truncates to 1542,
        // and minus 672 for the pager leaves a logo 870 pixels tall.
        logoParams.height = (int) (logoMaxHeight - viewPagerHeight);
        logoImage.setLayoutParams(logoParams);

        String resourceId = AldanoApp.getResourceUrl( menuConfig.properties.myPageConfig.pageLogoImageId );
        // LogoImageListener, passed with the request, can override this size for bitmaps no wider
        // than tall.
        imageLoader.a(resourceId, logoImage, imageOptions, new LogoImageListener(this) );

        // Pager setup is queued rather than run inline; the runnable needs menuPager and
        // menuStyle, both set before this point.
        i().runOnUiThread(new PagerSetupRunnable(this));

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.almetra_menu_slideview_fragment, container, false);
    }

    /**
     * Page count is the ceiling of menuItems over itemsPerPage, so 13 over 6 gives 3. The first
     * call builds that many dots; later calls only recolour the existing ones, so no dots are
     * added if the count changes.
     */
    public void refreshIndicators() {

        int pages = 0;
        if( menuItems.size()% itemsPerPage == 0 ) {
            pages = menuItems.size() / itemsPerPage;
        } else {
            pages = (menuItems.size() / itemsPerPage) + 1;
        }
       
        if( pageIndicators == null )  {
        	pageIndicators = new Stack<PageIndicatorDot>();
            for(int i = 0; i < pages; i ++) {
            	
            	// 8 dp in pixels; the same value sets each dot's size, diameter and left margin.
            	int dotSize = (int) DensityUtils.dpToPx(8.0F, i() ) ;
          
                PageIndicatorDot dot = new PageIndicatorDot(this, i(), i, dotSize);
                LinearLayout.LayoutParams dotLayoutParam = new LinearLayout.LayoutParams( dotSize, dotSize, 17.0F);
                dotLayoutParam.setMargins(  dotSize, 5, 0, 0) ;
                dot.setLayoutParams( dotLayoutParam );
                
                pageIndicators.add(dot);
                indicatorLayout.addView(dot);
            }
         
        } else {
         
        	for(int i = 0; i < pageIndicators.size(); i ++) {
                pageIndicators.get(i).updateColor();
            }
        	
        }

    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        try {
            // The host activity must implement MenuPageListener; otherwise attaching fails with a
            // ClassCastException naming the activity.
            listener = (MenuPageListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Listener");
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    /**
     * Built in d and used only for the logo request in applyLayout.
     */
    com.b.a.b.d_2 imageOptions;

    MenuPagerAdapter  pagerAdapter;

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // Views are looked up before anything reads them: refreshIndicators needs indicatorLayout
        // and applyLayout needs the pager, dot row and logo, so this order must hold.
        slideMenuLayout = (RelativeLayout) p().findViewById(ViewIds.relative_layout_slide_menu);
        logoImage       = (ImageView) p().findViewById(ViewIds.logo_imageview);

        // Logo options given to the builder are the transparent_bg drawable,
        // ImageScaleType.EXACTLY, RGB_565 bitmaps and a SimpleBitmapDisplayer.
        imageOptions = new com.b.a.b.f_2()
                .a(new SimpleBitmapDisplayer() )
                .c( DrawableRes.transparent_bg )
                .b( DrawableRes.transparent_bg )
                .a(ImageScaleType.EXACTLY)
                .b(true)
                .a( Bitmap.Config.RGB_565)
                .c();

        slideMenuLayout.setVisibility(View.VISIBLE);

        menuPager           = (ViewPager) p().findViewById(ViewIds.menu_viewpager2);
        indicatorLayout     = (LinearLayout) p().findViewById(ViewIds.linear_menu_indicator);

        // The dot row is built only if the layout contains the indicator container.
        if(indicatorLayout != null) {
            refreshIndicators();
        }

        applyLayout();

    }

    RelativeLayout              slideMenuLayout                     = null;
    ImageView                   logoImage                           = null;
    /**
     * PagerSetupRunnable attaches the pager only while this is null.
     */
    MenuCache                   cachedMenu                          = null;
    FrameLayout                 menuFrame                           = null;
    LinearLayout                indicatorLayout                     = null;
    String menuStyle;
    /**
     * A Stack used as an ordered list; filled by the constructor and shared with the pager
     * adapter.
     */
    List<ComponentConfig> menuItems                   = new Stack<ComponentConfig>();
    ViewPager                   menuPager                           = null;
    /**
     * Becomes 4 for the 8-box style in the constructor; otherwise stays 3.
     */
    private int                 defaultColumns                      = 3;
    Context context;
    List <String> componentNames;
    /**
     * Passed to MenuPagerAdapter as its labels list.
     */
    List <String> itemTypes;
    String  menuTitle;
    Intent  launchIntent;
    String pageId;
    ComponentConfig menuConfig;
    String bgColor;
}
