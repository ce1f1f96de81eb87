/*
 * Reads theme colours and a default image string from an Intent's extras into fields, then builds
 * displayOptions with a SimpleBitmapDisplayer, transparent_bg drawables and the RGB_565 bitmap
 * config, and assigns imageLoader from g_2.a(). Each colour field starts at Integer.MIN_VALUE as
 * an unset marker. The constructor overwrites a field only when its extra is present, and the
 * getters return the parsed "#000000" while the marker remains. Any exception while reading the
 * extras is logged and leaves the remaining fields at their markers, while the setup after the
 * catch still runs.
 */
package com.almetra.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.m;
import android.util.Log;

import Utilities.ColorParser;
import app.resources.DrawableRes;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

@SuppressLint("ValidFragment")
public class BaseProductFragment extends m {
	
	public g_2 imageLoader ;
	public d_2 displayOptions;
	
    // store the default resource
    private int normalColor    									     = Integer.MIN_VALUE;
    private int highlightColor 									     = Integer.MIN_VALUE;
    private int highlightColor2 									 = Integer.MIN_VALUE;
    private int highlightColor3 									 = Integer.MIN_VALUE;
    private int highlightColor4 									 = Integer.MIN_VALUE;
    private int highlightColor5 									 = Integer.MIN_VALUE;
    private int highlightColor6 									 = Integer.MIN_VALUE;
    private int highlightColor7 									 = Integer.MIN_VALUE;
    private int menuTitleNormalColor	    	                         = Integer.MIN_VALUE;
    private int itemTextColor   									 = Integer.MIN_VALUE;
    private int itemTextBgColor 									 = Integer.MIN_VALUE;
    private String defaultImage = "";
    /**
     * Each colour is read only after hasExtra confirms its key, so a missing key leaves the field
     * at Integer.MIN_VALUE instead of taking the getIntExtra fallback. ProductFragment passes null
     * here, so mIntent.getExtras() throws, the catch logs it, and every colour stays at its
     * marker.
     */
    public BaseProductFragment(Intent mIntent) {
		super();
		try {
	       		
	        if(mIntent.getExtras()!=null) {  

	    		//DEFAULT_THEME_NORMAL_COLOR
	    		if(mIntent.hasExtra("DEFAULT_THEME_NORMAL_COLOR")){
	    			normalColor = mIntent.getIntExtra("DEFAULT_THEME_NORMAL_COLOR", ColorParser.parseRgbaColor("#000000"));
	    		}
	    		
	    		//DEFAULT_THEME_HILIGHT_COLOR
	    		if(mIntent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR")){
	    			highlightColor = mIntent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR", ColorParser.parseRgbaColor("#000000"));
	    		}
	    		
	    		//DEFAULT_THEME_HILIGHT_COLOR_2
	    		if(mIntent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_2")){
	    			highlightColor2 = mIntent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_2", ColorParser.parseRgbaColor("#000000"));
	    		}
	    		
	    		//DEFAULT_THEME_HILIGHT_COLOR_3
	    		if(mIntent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_3")){
	    			highlightColor3 = mIntent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_3", ColorParser.parseRgbaColor("#000000"));
	    		}
	    		
	    		//DEFAULT_THEME_HILIGHT_COLOR_4
	    		if(mIntent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_4")){
	    			highlightColor4 = mIntent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_4", ColorParser.parseRgbaColor("#000000"));
	    		}
	    		
	    		//DEFAULT_THEME_HILIGHT_COLOR_5
	    		if(mIntent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_5")){
	    			highlightColor5 = mIntent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_5", ColorParser.parseRgbaColor("#000000"));
	    		}
	    		 
	    		
	    		//DEFAULT_THEME_HILIGHT_COLOR_6
	    		if(mIntent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_6")){
	    			highlightColor6 = mIntent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_6", ColorParser.parseRgbaColor("#000000"));
	    		}
	    		 
	    		
	    		//DEFAULT_THEME_HILIGHT_COLOR_7
	    		if(mIntent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_7")){
	    			highlightColor7 = mIntent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_7", ColorParser.parseRgbaColor("#000000"));
	    		}
	    		 
	    		
	    		//DEFAULT_MENU_TITLE_NORMAL_COLOR
	    		if(mIntent.hasExtra("DEFAULT_MENU_TITLE_NORMAL_COLOR")){
	    			menuTitleNormalColor = mIntent.getIntExtra("DEFAULT_MENU_TITLE_NORMAL_COLOR", ColorParser.parseRgbaColor("#000000"));
	    		}
    		
	    		//DEFAULT_ITEM_TEXT_COLOR
	    		if(mIntent.hasExtra("DEFAULT_ITEM_TEXT_COLOR")){
	    			itemTextColor = mIntent.getIntExtra("DEFAULT_ITEM_TEXT_COLOR", ColorParser.parseRgbaColor("#000000"));
	    		}
	    		
	    		//DEFAULT_ITEM_TEXT_BG_COLOR
	    		if(mIntent.hasExtra("DEFAULT_ITEM_TEXT_BG_COLOR")){
	    			itemTextBgColor = mIntent.getIntExtra("DEFAULT_ITEM_TEXT_BG_COLOR", ColorParser.parseRgbaColor("#000000"));
	    		}
	    		
	    		//DEFAULT_IMAGE
	    		if(mIntent.hasExtra("DEFAULT_IMAGE")){
	    			// getStringExtra yields null when the extra holds a non-String value; trim
	    			// then throws and the catch logs it, and since this is the last read no other
	    			// field is skipped.
	    			defaultImage = mIntent.getStringExtra("DEFAULT_IMAGE").trim();
	    		}
	       }
		} catch(Exception e) {
			Log.e("Adnroid2GoBaseAdapter" , "error default resource : " + e.getMessage());
		}
		
		
		// Built after the try block, so this setup and the g_2.a() assignment run even when
		// reading the extras failed.
		displayOptions =  new f_2().a(new SimpleBitmapDisplayer())
			    .c(DrawableRes.transparent_bg)
			    .a(DrawableRes.transparent_bg)
			    .a()
			    .b()
			    .a(Bitmap.Config.RGB_565)
			    .c();
		
		imageLoader = g_2.a();
	}
    
    /**
     * Each getter treats any value above Integer.MIN_VALUE as set and otherwise returns the parsed
     * "#000000", so after a null intent all four return that colour; an extra whose value is
     * exactly Integer.MIN_VALUE cannot be told apart from a missing one.
     */
    protected int getHighlightColor(){
    	return  highlightColor > Integer.MIN_VALUE ? highlightColor : ColorParser.parseRgbaColor("#000000");
    }
    protected int getHighlightColor2(){
    	return  highlightColor2 > Integer.MIN_VALUE ? highlightColor2 : ColorParser.parseRgbaColor("#000000");
    }
    
    public int getMenuTitleNormalColor(){
    	return  menuTitleNormalColor > Integer.MIN_VALUE ? menuTitleNormalColor : ColorParser.parseRgbaColor("#000000");
    }
    
    protected int getNormalColor(){
    	return  normalColor > Integer.MIN_VALUE ? normalColor : ColorParser.parseRgbaColor("#000000");
    }
}
