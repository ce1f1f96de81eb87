/*
 * Shows a brand's photos in an inner ViewPager and reports touch down and touch up on it to the
 * hosting screen. newInstance stores the photo array in a static field, so every PhotoFragment
 * sees the array passed most recently, while context and url are per instance. On attach, the host
 * returned by i() becomes touchListener if it implements DetailCallbacks, and c clears it again.
 */
package com.almetra.brand;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.m;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class PhotoFragment extends m {
    protected static JSONArray photos;
    public DetailCallbacks touchListener;
    ViewPager pager;
    Context context;
    /**
     * BrandPagerAdapter passes the tab's pageId here.
     */
    String url = "";
    
    public static PhotoFragment newInstance(final JSONArray photos, final Context context, final String url) {
        final PhotoFragment fragment = new PhotoFragment();        
        PhotoFragment.photos = photos;
        fragment.context = context;
        fragment.url = url;
        return fragment;
    }
    
    @Override
    public View a(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.almetra_photo_viewpager_fragment, container, false);
        assert view != null;
        
        this.pager = (ViewPager)view.findViewById(ViewIds.view_pager);
        this.pager.setOnTouchListener(new PhotoTouchListener(this));
        this.pager.setAdapter(new BrandSectionAdapter(this.context));
        
        return view;
    }
    
    @Override
    public void a(final Activity activity) {
        super.a(activity);
        if (this.i() instanceof DetailCallbacks) {
            this.touchListener = (DetailCallbacks)this.i();
        }
    }
    
    @Override
    public void c() {
        super.c();
        this.touchListener = null;
    }
}
