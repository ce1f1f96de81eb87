/*
 * Caches a brand-branch row's views, looked up once per inflated row and read back from the view
 * tag afterwards.
 */
package com.almetra.listview.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BrandBranchViewHolder extends ViewHolder {
    public TextView topText;
    public TextView middleText;
    public RelativeLayout adapterLayout;
    public RelativeLayout textLayout;
    public View loadingView;
}
