package com.almetra.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetra.card.MemberCardFragment;
import com.almetra.card.ProductFragment;
import com.almetra.card.ProductImageFragment;

/**
 * Views of the detail header (almetra_item_detail_style), looked up once in createDetailView, and
 * the fragments later placed in its action frames.
 */
class DetailViewHolder {
	View progressBar;
	LinearLayout titleLayout;
	TextView titleView;
	TextView subtitleView;
	RelativeLayout stampTitleLayout;
	TextView stampNameView;
	TextView stampBrandView;
	ImageView detailImage;
	ImageView useButton;
	/**
	 * No view of the layout is given this role; it stays null unless set.
	 */
	View secondaryButton;
	TextView warningUseView;
	TextView cooldownTimerView;
	LinearLayout descriptionLayout;
	WebView descWebView;
	LinearLayout addCommentLayout;
	RelativeLayout highlightAction;
	FrameLayout stampcardAction;
	FrameLayout fragmentAction;
	FrameLayout addCommentCoverLayout;
	RelativeLayout componentLayout;
	MemberCardFragment memberCardFragment;
	ProductFragment productList;
	ProductImageFragment variantList;
}
