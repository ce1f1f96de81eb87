/*
 * Shows a single image button whose tap calls listener.onSubmit(), with its image chosen by
 * data.btnImageId. onCreateView takes the listener from i(), inflates the layout, builds
 * displayOptions and then calls bindData with the public fields key, intent and marginEnabled, so
 * data must be set before the view is created. onDestroyView clears the listener, and the null
 * check in the click handler then turns taps into no-ops.
 */
package com.almetra.widgetfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Defined the submitButtonWidgetFragment
 */
@SuppressLint("ValidFragment")
public class SubmitButtonWidgetFragment extends BaseProductFragment
{

	public SubmitButtonListener listener;

	public SignupFormItem data;

	/**
	 * Background Resource
	 */
	private LinearLayout mainLayout;

	private ImageView backgroundImage;

	/**
	 * Resource Fields
	 */
	public ImageView button;

	public String key;

	public boolean marginEnabled;

	public Intent intent;

	private FrameLayout frameLayout;

	/**
	 * SubmitButton Listener to the UI
	 */
	public interface SubmitButtonListener
	{
		public void onSubmit();
	}

	/**
	 * Creates an empty fragment
	 */
	protected SubmitButtonWidgetFragment()
	{
		super(null);
	}

	@Override
	@SuppressLint("WrongViewCast")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
	{
		View homeLayout = null;
		// The host is checked before the click handler is set, and again in onAttach, since
		// onDestroyView clears the listener.
		if (i() instanceof SubmitButtonListener)
		{
			this.listener = (SubmitButtonListener) i();
		}
		if (homeLayout == null)
		{
			homeLayout = inflater.inflate(
				LayoutIds.almetra_logout_button_widget, container, false);
			mainLayout = (LinearLayout) homeLayout.findViewById(ViewIds.main_layout_widget);

			frameLayout = (FrameLayout) homeLayout.findViewById(ViewIds.frame_button);
			// button is an ImageView that bindData fills with the image from data.btnImageId.
			button = (ImageView) homeLayout.findViewById(ViewIds.widget_button);

			button.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					if (listener != null)
					{
						listener.onSubmit();
					}

				}
			});

			backgroundImage = (ImageView) homeLayout.findViewById(ViewIds.bg_button);
			// Assigned before bindData runs, because bindData passes displayOptions to
			// imageLoader.a.
			displayOptions = new f_2()
								.a(new SimpleBitmapDisplayer())
								.c(DrawableRes.transparent_bg)
								.b(DrawableRes.transparent_bg)
								.b(true)
								.b()
								.a(Bitmap.Config.RGB_565)
								.c();
			Log.d("check", displayOptions + "  Success:" + button);
			
			bindData(key, intent, marginEnabled);
		}
		return homeLayout;
	}

	/**
	 * Registers the hosting activity as listener when it implements the interface
	 * 
	 * @param activity
	 */
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		Log.d("onCreateView", " onAttach Success");
		if (i() instanceof SubmitButtonListener)
		{
			this.listener = (SubmitButtonListener) i();
		}
	}

	/**
	 * Binds the button image and margin of the widget
	 * 
	 * @param key 
	 * @param intent
	 * @param marginEnabled If margin is enabled
	 * 
	 */
	public void bindData(String key, Intent intent, boolean marginEnabled)
	{
		Log.d("check", displayOptions + ": " + button);
		
		if (marginEnabled)
		{
			// Adds a 30-pixel top margin; the cast needs mainLayout's layout params to be
			// LinearLayout.LayoutParams.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
			params.setMargins(0, 30, 0, 0);
			mainLayout.setLayoutParams(params);
		}

		// The URL comes from data.btnImageId rather than the key parameter and is sent to button,
		// so backgroundImage is not set here.
		String resourceUrl = AldanoApp.getResourceUrl(data.btnImageId);
		imageLoader.a(resourceUrl, button, displayOptions);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		this.listener = null;
	}
}
