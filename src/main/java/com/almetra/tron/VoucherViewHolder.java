/*
 * Per-row view references, filled once by VoucherListAdapter.getView and kept in the row's tag.
 * loadingView is hidden by ImageLoadListener after a bitmap arrives.
 */
package com.almetra.tron;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetra.listview.adapter.ViewHolder;

class VoucherViewHolder extends ViewHolder{
	public TextView topText;
	public TextView middleText;
	public TextView bottomText;
	public ImageView image;
	public View loadingView;
	public RelativeLayout voucherContainer;
	public RelativeLayout imageContainer;
}
