/*
 * Shows a titled on/off switch built from two stacked images, with one visible at a time, over a
 * background image. A tap on either image goes through its click listener to toggle. toggle flips
 * isOn, swaps which image is visible and then calls refresh. bindProperties loads the background,
 * on and off images through the shared loader and options. It also applies the title text and
 * color and sets visibility to match isOn, so properties must be assigned before it is called.
 */
package com.almetra.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;

/**
 * Widget rendering an on/off switch with a title.
 */
public class SwitchWidget extends LinearLayout {

	private Context context = null;
	public SignupFormItem properties;
	public int index = 0;

	private TextView textView = null;
	private ImageView onImageView = null;
	private ImageView offImageView = null;
	private LinearLayout mainLayout = null;
	private ImageView bgSwitchView = null;

	Bitmap[] bitmaps = new Bitmap[2];

	/**
	 * Starts true, so a freshly bound widget shows the on image. Both toggle and bindProperties
	 * read it.
	 */
	private boolean isOn = true;

	private g_2 imageLoader = g_2.a();

	private d_2 displayOptions;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            context
	 * @param attrs
	 *            attributes
	 */
	public SwitchWidget(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);

		// inflate view
		inflater.inflate(LayoutIds.almetra_switch_widget, this, true);
		this.context = context;

		// Built once here and reused for all three image loads in bindProperties.
		displayOptions = new f_2()
				.a(new SimpleBitmapDisplayer())
				.c(DrawableRes.transparent_bg)
				.a(DrawableRes.transparent_bg)
				.a()
				.b()
				.a(Bitmap.Config.RGB_565).c();

		mainLayout = (LinearLayout) findViewById(ViewIds.main_layout_widget);

		textView = (TextView) findViewById(ViewIds.text_view);
		onImageView = (ImageView) findViewById(ViewIds.img_on);
		// Both images route to toggle, so a tap on whichever one is visible flips the state.
		onImageView.setOnClickListener(new SwitchOnClickListener(this));
		offImageView = (ImageView) findViewById(ViewIds.img_off);
		offImageView.setOnClickListener(new SwitchOffClickListener(this));
		bgSwitchView = (ImageView) findViewById(ViewIds.bg_switch_form);

	}

	/**
	 * INVISIBLE rather than GONE keeps both images' layout space, so swapping them does not shift
	 * the layout. refresh runs only after the state and visibility are already updated.
	 */
	final void toggle() {
		if (isOn) {
			isOn = false;
			onImageView.setVisibility(View.INVISIBLE);
			offImageView.setVisibility(View.VISIBLE);
			refresh();
		} else {
			isOn = true;
			onImageView.setVisibility(View.VISIBLE);
			offImageView.setVisibility(View.INVISIBLE);
			refresh();
		}
	}

	public void refresh() {
		// Do nothing, just a place holder.
	}

	public void bindProperties(String baseImageUrl, int textColor, Intent data,
			boolean isCustom) {
		String imUrl = AldanoApp.getResourceUrl(baseImageUrl);
		imageLoader.a(imUrl, bgSwitchView
				, displayOptions);
		textView.setTextColor(textColor);
		textView.setText(data.getStringExtra("text_property_text"));
		if (isCustom) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
			// Adds a 30-pixel top margin, since setMargins takes pixels, and sets the other three
			// margins to 0.
			layoutParams.setMargins(0, 30, 0, 0);
			mainLayout.setLayoutParams(layoutParams);
		}
		// Reads properties directly, so it must be non-null by now or this throws
		// NullPointerException.
		imUrl = AldanoApp
				.getResourceUrl(properties.switchOnImageId);
		imageLoader.a(imUrl, onImageView
				, displayOptions);
		imUrl = AldanoApp
				.getResourceUrl(properties.switchOffImageId);
		imageLoader.a(imUrl, offImageView
				, displayOptions);
		// Applies the same visibility rule as toggle without flipping isOn, so rebinding keeps the
		// current state.
		if (!this.isOn) {
			onImageView.setVisibility(View.INVISIBLE);
			offImageView.setVisibility(View.VISIBLE);
		} else {
			onImageView.setVisibility(View.VISIBLE);
			offImageView.setVisibility(View.INVISIBLE);
		}
	}
}
