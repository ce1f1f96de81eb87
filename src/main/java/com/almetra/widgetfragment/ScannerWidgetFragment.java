/*
 * Shows a labelled field whose value comes from a scan started elsewhere. Tapping resultTextView
 * only asks listener to start one, with fieldId and extraCode. updateText reads the shown value
 * back from UserPrefs under data.paramApiKey. key, intent, marginEnabled and data must be set
 * before the view is created, because onCreateView passes the first three to bindData, which ends
 * by calling updateText.
 */
package com.almetra.widgetfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Defined the ScannerFragment 
 */
@SuppressLint("ValidFragment")
public class ScannerWidgetFragment extends BaseProductFragment {
	/**
	 * define listener
	 */
	public ScannerFragmentListener listener;
	
	/**
	 *  Resource Fields
	 */
	private TextView textView;
	private TextView resultTextView;
	private ImageView backgroundImage;
	
	private LinearLayout mainLayout;
	private Context context;

	public SignupFormItem data;
	public String key;
	public int extraCode;
	public int fieldId;
	public Intent intent;
	public boolean marginEnabled;

	/**
	 * Creates an empty fragment
	 */
	protected ScannerWidgetFragment()
	{
		super(null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View homeLayout = null;

		if (homeLayout == null) {
					
			homeLayout = inflater.inflate(LayoutIds.almetra_scanner_widget_2, container, false);
			
			// The host is checked here as well as in onAttach because onDestroyView clears
			// listener.
			context = i().getApplicationContext();
			if (i() instanceof ScannerFragmentListener) {
				this.listener = (ScannerFragmentListener) i();
			}
			// Built on each view creation and stored in the inherited displayOptions before
			// bindData passes it to imageLoader.a.
			displayOptions = new f_2()
						.a(new SimpleBitmapDisplayer())
						.c(DrawableRes.transparent_bg)
						.b(DrawableRes.transparent_bg)
						.b(true)
						.b()
						.a(Bitmap.Config.RGB_565)
						.c();
			
			mainLayout = (LinearLayout) homeLayout.findViewById(ViewIds.main_layout_widget);
			textView = (TextView) homeLayout.findViewById(ViewIds.text_view);
			resultTextView = (TextView) homeLayout.findViewById(ViewIds.text_view_result); 
			
			resultTextView.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					
					if (listener != null) 
					{
						// Nothing is written to the field here; resultTextView changes only when
						// updateText runs and finds a nonempty stored value.
						listener.onScanRequested(fieldId, extraCode);
					}
					
				}
			});
			
			backgroundImage = (ImageView) homeLayout.findViewById(ViewIds.background_form);	
			
			bindData(key,intent, marginEnabled);
			
		}

		return homeLayout;
		
		
	}
	
	public void updateText()
	{
		
		
		String scannedText = UserPrefs.getPreference(data.paramApiKey);
		// An empty stored value leaves resultTextView as it was, so a previous result or the
		// layout's text stays.
		if(scannedText.length() > 0)
			resultTextView.setText((UserPrefs.getPreference(data.paramApiKey)));
		
		
	}
	
	/**
	 * Registers the hosting activity as listener when it implements the interface
	 * 
	 * @param activity
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);		
		
		Log.d("onCreateView", " onAttach Success");
		if (i() instanceof ScannerFragmentListener) {
			this.listener = (ScannerFragmentListener) i();
		}
	}

	/**
	 * Binds the background, texts and margin of the widget
	 * 
	 * @param key 
	 * @param intent
	 * @param marginEnabled If margin is enabled
	 */
	public void bindData(String key, Intent intent, boolean marginEnabled) 
	{
		// Adds a 30-pixel top margin; the cast needs mainLayout's layout params to be
		// LinearLayout.LayoutParams.
		if (marginEnabled) 
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
			params.setMargins(0, 30, 0, 0);
			mainLayout.setLayoutParams(params);
		}

		String resourceUrl = AldanoApp.getResourceUrl(key);
		imageLoader.a(resourceUrl, backgroundImage, displayOptions);
		
		textView.setTextColor(getNormalColor());
		resultTextView.setTextColor(getHighlightColor());
		
		textView.setText(intent.getStringExtra("text_property_text"));
		
		// The extra is a string parsed as an int and given to ImageView.setAlpha(int), whose range
		// is 0 to 255; text that is not a number throws NumberFormatException.
		if(intent.hasExtra("text_bg_alpha"))
		{
			String alpha = intent.getStringExtra("text_bg_alpha");
			int alphaValue = Integer.parseInt(alpha);
			backgroundImage.setAlpha(alphaValue);
		}
		
		// Runs last, so a stored value shows as soon as the view is bound.
		updateText();
		
			
	}
	
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		// After this, taps on resultTextView request no scan until onAttach or onCreateView sets
		// the listener again.
		this.listener = null;
	}
	
	public interface ScannerFragmentListener
	{
		public void onScanRequested(int fieldId,int extraCode);
	}

}
