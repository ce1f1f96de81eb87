/*
 * Shows one category name in a framed item. newInstance puts the name under "extra_text_data" in a
 * Bundle passed to g. a(Bundle) takes categoryName from that entry of h(). d(Bundle) then finds
 * the text and frame views, shows the name and picks the frame background.
 */
package com.almetra.card;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.m;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public class CategoryFragment extends m {
    public FrameLayout frameLayout;
    private int categoryIndex = 0;
    private int selectedIndex = 0;
    private TextView textView;
    private String categoryName;
    private String normalColor = "#FFFFFF";
    private String hoverColor = "#000000";

    public static CategoryFragment newInstance(String paramString) {
        CategoryFragment localNewsCategoryFragment = new CategoryFragment();
        Bundle localBundle = new Bundle();
        localBundle.putString("extra_text_data", paramString);
        localNewsCategoryFragment.g(localBundle);
        return localNewsCategoryFragment;
    }

    @Override
    public View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(LayoutIds.almetra_item_category, paramViewGroup, false);
    }

    @Override
    public void a(Activity paramActivity) {
        super.a(paramActivity);
    }

    @Override
    public void a(Bundle paramBundle) {
        super.a(paramBundle);
        // When h() returns null, categoryName is null and the text view shows empty text.
        if (h() != null) {
            this.categoryName = h().getString("extra_text_data");
            return;
        }
        this.categoryName = null;
    }

    @Override
    public void d(Bundle paramBundle) {
        super.d(paramBundle);
        this.textView = (TextView) p().findViewById(ViewIds.cate_textview);
        this.frameLayout = (FrameLayout) p().findViewById(ViewIds.frame_cate);
        this.textView.setText(this.categoryName);
        // With both indexes at their initial 0, the hover background is chosen. The text color
        // comes from the same slide_filter_textcolor string in both branches.
        if (this.selectedIndex == this.categoryIndex) {
            this.frameLayout.setBackgroundDrawable(i().getResources().getDrawable(DrawableRes.cate_hover));
            // The string resource must parse as a color such as "#RRGGBB", or Color.parseColor
            // throws IllegalArgumentException.
            this.textView.setTextColor(Color.parseColor(j().getString(StringIds.slide_filter_textcolor)));
            return;
        }
        this.frameLayout.setBackgroundDrawable(i().getResources().getDrawable(DrawableRes.cate_normal));
        this.textView.setTextColor(Color.parseColor(j().getString(StringIds.slide_filter_textcolor)));
    }

    @Override
    public void s() {
        super.s();
    }


}
