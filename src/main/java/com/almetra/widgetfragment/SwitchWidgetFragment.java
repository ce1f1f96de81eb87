/*
 * Shows a labelled on/off switch drawn as two image views, only one of them visible at a time.
 * Tapping the visible image calls toggleState, which flips isOn, swaps the visibility and calls
 * the onStateChanged hook. bindData loads the background and both switch images and sets
 * visibility from isOn. key, intent, marginEnabled and data must be set before the view is
 * created.
 */
package com.almetra.widgetfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetra.card.BaseProductFragment;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Defined SwitchWidgetFragment
 */
@SuppressLint("ValidFragment")
public class SwitchWidgetFragment extends BaseProductFragment {

	/**
	 * Background Resource
	 */
	private LinearLayout mainLayout;

	private ImageView backgroundImage;

	/**
	 * Resource Fields
	 */

	private TextView textView;

	private ImageView onImage, offImage;

	public SignupFormItem data;
	public String key;
	public Intent intent;
	public boolean marginEnabled;
	/**
	 * Kept on the fragment rather than on the view, so a recreated view shows the last state when
	 * bindData runs.
	 */
	private boolean isOn = false;

	/**
	 * Creates an empty fragment
	 */
	protected SwitchWidgetFragment() {
		super(null);
	}
	
	/**
	 * Both images call this and only one is visible, so each tap flips once; for example, from
	 * off, isOn becomes true, onImage shows and offImage hides.
	 */
	final void toggleState(){
		if (isOn)
		{
			isOn = false;
			// INVISIBLE rather than GONE keeps each image's space in the layout, so swapping does
			// not resize the row.
			onImage.setVisibility(View.INVISIBLE);
			offImage.setVisibility(View.VISIBLE);
			// Called after the visibility change, so an override sees the new isOn and the updated
			// views.
			onStateChanged();
		}else{
			isOn = true;
			onImage.setVisibility(View.VISIBLE);
			offImage.setVisibility(View.INVISIBLE);
			onStateChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View homeLayout = null;

		if (homeLayout == null) {
			homeLayout = inflater.inflate(LayoutIds.almetra_switch_widget_2, container, false);

			mainLayout = (LinearLayout) homeLayout.findViewById(ViewIds.main_layout_widget);
			textView = (TextView) homeLayout.findViewById(ViewIds.text_view);
			onImage = (ImageView) homeLayout.findViewById(ViewIds.img_on);
			onImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					toggleState();

				}
			});
			offImage = (ImageView) homeLayout.findViewById(ViewIds.img_off);
			
			offImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					toggleState();
				}
			});
			
			backgroundImage = (ImageView) homeLayout.findViewById(ViewIds.bg_switch_form);
			
			bindData(key, intent, marginEnabled);

		}

		return homeLayout;
		
	}

	/**
	 * Logs the attach of the fragment
	 * 
	 * @param activity
	 */
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		Log.d("onCreateView", " onAttach Success");
	}
	
	/**
	 * Empty here; a subclass can override it to react to each toggle.
	 */
	public void onStateChanged()
	{};

	/**
	 * Binds the background, text, margin and switch images of the widget
	 * 
	 * @param key
	 * @param intent
	 * @param marginEnabled If margin is enabled
	 * 
	 */
	public void bindData(String key, Intent intent, boolean marginEnabled) 
	{
		
		String resourceUrl = AldanoApp.getResourceUrl(key);
		// The background comes from key; the label gets getHighlightColor() and the
		// text_property_text extra.
		imageLoader.a(resourceUrl, backgroundImage, displayOptions);
		textView.setTextColor(getHighlightColor());
		textView.setText(intent.getStringExtra("text_property_text"));

		if (marginEnabled) 
		{
			// Adds a 30-pixel top margin; the cast needs mainLayout's layout params to be
			// LinearLayout.LayoutParams.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
			params.setMargins(0, 30, 0, 0);
			mainLayout.setLayoutParams(params);

		}
		
		// The two state images come from data.switchOnImageId and data.switchOffImageId, so data
		// must be set before binding.
		String onUrl = AldanoApp.getResourceUrl(data.switchOnImageId);
		imageLoader.a(onUrl, onImage, displayOptions);
		String offUrl = AldanoApp.getResourceUrl(data.switchOffImageId);
		imageLoader.a(offUrl, offImage, displayOptions);
		// When isOn is false the off image is shown, otherwise the on image. On the first bind,
		// isOn is false, so the off image is visible.
		if(!isOn)
		{
			onImage.setVisibility(View.INVISIBLE);
			offImage.setVisibility(View.VISIBLE);
		}
		else
		{
			onImage.setVisibility(View.VISIBLE);
			offImage.setVisibility(View.INVISIBLE);
		}

	}
}
