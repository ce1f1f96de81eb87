/*
 * Base for the themed adapters. The constructor reads optional theme colors and a default image
 * name from the starting Intent's extras, prepares the layout inflater, default display and shared
 * image display options, and starts a thread running DelayedEnableRunnable with this adapter.
 * Subclasses read the theme through protected getters, which fall back to the color parsed from
 * "#000000" for any color not supplied. release drops the context, display and inflater, so
 * getView calls after it cannot inflate new rows.
 */
package com.almetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import app.resources.DrawableRes;

public abstract class ThemedBaseAdapter extends BaseAdapter {
	
	/**
	 * Integer.MIN_VALUE marks a color not supplied; a supplied value equal to it is treated the
	 * same as missing.
	 */
	private int normalColor = Integer.MIN_VALUE;
	private int highlightColor = Integer.MIN_VALUE;
	private int highlightColor2 = Integer.MIN_VALUE;
    private int highlightColor3 = Integer.MIN_VALUE;
    private int highlightColor4 = Integer.MIN_VALUE;
    private int highlightColor5 = Integer.MIN_VALUE;
    private int highlightColor6 = Integer.MIN_VALUE;
    private int highlightColor7 = Integer.MIN_VALUE;
    private int menuTitleNormalColor = Integer.MIN_VALUE;
    private int itemTextColor = Integer.MIN_VALUE;
    private int itemTextBgColor = Integer.MIN_VALUE;
    /**
     * Stored trimmed; getDefaultImage turns a blank value into null.
     */
    private String defaultImage = "";
	
	private LayoutInflater inflater = null;
	Context context = null;
	Display display;
	
	protected g_2 imageLoader = g_2.a();
	
	/**
	 * ListviewImageListener reads this flag to decide whether a key already counted is tracked
	 * again; it starts false.
	 */
	public boolean impressionEnabled = false;
    
    protected d_2 displayOptions;
        
    public ThemedBaseAdapter(Context context, Intent intent){
        super();
        
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        
        try{
            // Extras are read only when the Intent has a bundle, and each key is copied only when
            // present; a null intent throws and is logged.
            if(intent.getExtras() != null){
                if(intent.hasExtra("DEFAULT_THEME_NORMAL_COLOR")){
                    // Since hasExtra was checked, the "#000000" default applies only when the
                    // extra holds a non-int value.
                    this.normalColor = intent.getIntExtra("DEFAULT_THEME_NORMAL_COLOR", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                if(intent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR")){
                    this.highlightColor = intent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                
                if(intent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_2")){
                    this.highlightColor2 = intent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_2", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                if(intent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_3")){
                    this.highlightColor3 = intent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_3", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                if(intent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_4")){
                    this.highlightColor4 = intent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_4", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                if(intent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_5")){
                    this.highlightColor5 = intent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_5", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                if(intent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_6")){
                    this.highlightColor6 = intent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_6", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                if(intent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR_7")){
                    this.highlightColor7 = intent.getIntExtra("DEFAULT_THEME_HILIGHT_COLOR_7", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                if(intent.hasExtra("DEFAULT_MENU_TITLE_NORMAL_COLOR")){
                    this.menuTitleNormalColor = intent.getIntExtra("DEFAULT_MENU_TITLE_NORMAL_COLOR", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                if(intent.hasExtra("DEFAULT_ITEM_TEXT_COLOR")){
                    this.itemTextColor = intent.getIntExtra("DEFAULT_ITEM_TEXT_COLOR", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                if(intent.hasExtra("DEFAULT_ITEM_TEXT_BG_COLOR")){
                    this.itemTextBgColor = intent.getIntExtra("DEFAULT_ITEM_TEXT_BG_COLOR", Utilities.ColorParser.parseRgbaColor("#000000"));
                }
                
                if(intent.hasExtra("DEFAULT_IMAGE")){
                    // An extra that is present but not a String makes getStringExtra return null
                    // and trim throw; any exception stops reading the remaining extras, and those
                    // already read are kept.
                    this.defaultImage = intent.getStringExtra("DEFAULT_IMAGE").trim();
                }
            }
        }
        catch(Exception ex){
            Log.e("Adnroid2GoBaseAdapter", "error default resource : " + ex.getMessage());
        }
        
        // Shared by ListviewAdapter and MenuListGridAdapter for their icon requests.
        this.displayOptions = new f_2()
        .a(new SimpleBitmapDisplayer())
        .c(DrawableRes.transparent_bg)
        .a(ImageScaleType.EXACTLY)
        .b(true)
        .a(Bitmap.Config.RGB_565)
        .c();
        
        // A new thread is started on each construction and holds a reference to this adapter.
        Thread delayedEnableThread = new Thread(new DelayedEnableRunnable(this)); 
        delayedEnableThread.start();
    }
	
	public void release() {
		// Afterwards getContext and getInflater return null; subclass release methods pass through
		// to here.
		this.context = null;
		this.display = null;
		this.inflater = null;
	}
	
	public Context getContext() {
	    return this.context;
	}

	protected int getNormalColor() {
	    // With no DEFAULT_THEME_NORMAL_COLOR extra the field stays at Integer.MIN_VALUE, and each
	    // call returns the parsed "#000000".
	    return this.normalColor > Integer.MIN_VALUE ? this.normalColor : Utilities.ColorParser.parseRgbaColor("#000000");
	}
	
	protected int getHighlightColor() {
	    return this.highlightColor > Integer.MIN_VALUE ? this.highlightColor : Utilities.ColorParser.parseRgbaColor("#000000");
	}
	
	protected int getHighlightColor2() {
        return this.highlightColor2 > Integer.MIN_VALUE ? this.highlightColor2 : Utilities.ColorParser.parseRgbaColor("#000000");
    }
	
	protected int getMenuTitleNormalColor() {
	    return this.menuTitleNormalColor > Integer.MIN_VALUE ? this.menuTitleNormalColor : Utilities.ColorParser.parseRgbaColor("#000000");
	}
	
	protected int getItemTextColor() {
	    return this.itemTextColor > Integer.MIN_VALUE ? this.itemTextColor : Utilities.ColorParser.parseRgbaColor("#000000");
	}
	
	protected int getItemTextBgColor() {
	    return this.itemTextBgColor > Integer.MIN_VALUE ? this.itemTextBgColor : Utilities.ColorParser.parseRgbaColor("#000000");
	}
	
	public String getDefaultImage() {
	    // Callers test for null rather than an empty string.
	    return this.defaultImage.trim().length() > 0 ?  this.defaultImage : null;
	}
	
	protected LayoutInflater getInflater() {
	    return this.inflater;
	}
}
