/*
 * Pages through the product image list handed in by the caller using an ImagePagerAdapter, and
 * keeps a 1-based position label in pagingText. currentIndex is shared with PageChangeListener,
 * which sets it and refreshes the label on every scroll callback. setPage moves the pager from
 * code and does the same. d(Bundle) must run before updateIndicator or setPage, since it creates
 * the pager and label they use.
 */
package com.almetra.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.almetra.detail.ImageProductParcelableObj;
import com.almetra.storage.AldanoApp;

import java.util.ArrayList;

/**
 * Pages through product images in a square pager sized to AldanoApp.gridWidth, with a "current
 * / total" indicator.
 */
@SuppressLint({"ValidFragment"})
public class ProductImageFragment extends BaseProductFragment {
    g_2 imageLoader3 = g_2.a();
    TextView pagingText = null;
    public IndexListener listener;
    private ViewPager productPager = null;
    private ImagePagerAdapter productAdapter = null;
    // Zero-based, and written by both PageChangeListener and setPage.
    public int currentIndex = 0;
    private ImageView addToCartButton;
    private ImageView buyNowButton;
    private String highlightColor8 = "#CECECE";
    private String normalColor2 = "#989898";
    // The same list object the constructor received, so its size at call time gives the label
    // total.
    ArrayList<ImageProductParcelableObj> images;
    d_2 displayOptions4;

    // The theme colors keep their grey defaults unless a non-null intent with extras carries the
    // matching key.
    public ProductImageFragment(Intent intent, ArrayList<ImageProductParcelableObj> itemList) {
        super(intent);
        images = itemList;

        this.displayOptions4 = new f_2().a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg).a(DrawableRes.transparent_bg).a().b().a(Bitmap.Config.RGB_565).c();
        //settings
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra("DEFAULT_THEME_NORMAL_COLOR")) {
                normalColor2 = intent.getStringExtra("DEFAULT_THEME_NORMAL_COLOR");
            }
            if (intent.hasExtra("DEFAULT_THEME_HILIGHT_COLOR")) {
                highlightColor8 = intent.getStringExtra("DEFAULT_THEME_HILIGHT_COLOR");
            }
        }
    }

    // Converts the zero-based index into the shown position: index 2 with 5 images gives "3 / 5".
    // With an empty list, index 0 reads "1 / 0".
    void updateIndicator(int paramInt) {
        String str = "" + (paramInt + 1) + " / " + this.images.size();
        this.pagingText.setText(str);
    }

    @Override
    public View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        if ((paramViewGroup != null) && (p() == null))
            return paramLayoutInflater.inflate(LayoutIds.almetra_news_press_fragment, paramViewGroup, false);
        return null;
    }

    @Override
    public void a(Activity paramActivity) {
        super.a(paramActivity);
        try {
            // listener is kept only when the activity implements IndexListener; otherwise it keeps
            // its earlier value, null at first.
            if ((paramActivity instanceof IndexListener)) {
                this.listener = ((IndexListener) paramActivity);
                return;
            }
        } catch (ClassCastException localClassCastException) {
            throw new ClassCastException(paramActivity.toString() + " must implement StampCardListener");
        }

    }

    public void setPage(int i) {
        // Indexes at or past the list size are ignored: with 3 images, setPage(3) changes nothing.
        if (images.size() > i) {
            currentIndex = i;
            this.productPager.setCurrentItem(i);
            updateIndicator(this.currentIndex);
        }
    }

    @Override
    public void d(Bundle paramBundle) {
        super.d(paramBundle);

        this.addToCartButton = (ImageView) this.p().findViewById(ViewIds.bt_add_to_card);
        this.buyNowButton = (ImageView) this.p().findViewById(ViewIds.bt_buy_now);


        this.productPager = ((ViewPager) p().findViewById(ViewIds.product_viewpager));
        // Assumes the pager's layout params are RelativeLayout.LayoutParams; its width and height
        // are both forced to gridWidth.
        RelativeLayout.LayoutParams os = (RelativeLayout.LayoutParams) productPager.getLayoutParams();
        os.width = AldanoApp.gridWidth;
        os.height = AldanoApp.gridWidth;
        this.productPager.setLayoutParams(os);
        this.productPager.setOnPageChangeListener(new PageChangeListener(this));
        this.productAdapter = new ImagePagerAdapter(this);
        this.productPager.setAdapter(this.productAdapter);
        this.pagingText = ((TextView) p().findViewById(ViewIds.txt_paging));
        this.pagingText.setTextColor(getHighlightColor());
        // Shows the starting label, "1 / n" while currentIndex is 0.
        updateIndicator(this.currentIndex);
    }

}
