/*
 * Shows a labelled text input and reports its full content, with fieldId, to
 * listener.onTextEntered after every edit. The constructor stores the intent, margin flag and form
 * item. onCreateView picks one of two layouts from data.position, hooks the text watcher, takes
 * the listener from i() and calls bindData, which applies texts, colors, an optional background
 * and the input type from intent extras and data. onDestroyView clears the listener, so edits go
 * unreported until it is set again.
 */
package com.almetra.widgetfragment;

import Utilities.ColorParser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetra.card.BaseProductFragment;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;

import app.resources.LayoutIds;
import app.resources.ViewIds;

@SuppressLint("ValidFragment")
public class TextAreaWidgetFragment extends BaseProductFragment{
	
	/**
	 * define listener
	 */
	public TextAreaFragmentListener listener;
	
	public boolean marginEnabled;
	/**
	 * extraCode and fieldId default to 0; only fieldId is sent with the text.
	 */
	public int extraCode = 0;
	public int fieldId=0;
	
	private TextView textView = null;
	EditText editText = null;

	private ImageView backgroundImage = null;
	
	private LinearLayout mainLayout = null;

	public Intent intent;
	public SignupFormItem data;
	

	
	/**
	 * Creates the fragment with its intent, margin flag and form item
	 */
	public TextAreaWidgetFragment(Intent i, boolean m,SignupFormItem dat,Intent i2)
	{
		// i2 goes to the base constructor, and i is kept as intent for bindData.
		super(i2);
		this.intent = i;
		this.marginEnabled = m;		
		this.data = dat;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) 
	{
		View homeLayout = null;
		
		if (homeLayout == null) 
		{
			// data.position must be non-null; only the exact string bottom picks the headbody
			// layout, and any other value picks the normal one.
			if (data.position.equals("bottom"))
			{
				homeLayout = inflater.inflate(LayoutIds.almetra_widget_textarea_headbody, container, false);
			}
			else
			{
				homeLayout = inflater.inflate(LayoutIds.almetra_widget_textarea_normal, container, false);
			}
			
			mainLayout = (LinearLayout) homeLayout.findViewById(ViewIds.main_layout_widget);
			textView = (TextView) homeLayout.findViewById(ViewIds.text_view);
			editText = (EditText) homeLayout.findViewById(ViewIds.edit_text_view);
			
			editText.addTextChangedListener(new TextWatcher()
			{
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
										  int count)
				{
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
											  int after)
				{
				}
				
				// Sends the whole current text on each change, not just the changed part, so
				// typing abc reports a, ab and abc.
				@Override
				public void afterTextChanged(Editable s)
				{
					Log.d("ProcessForm2",  fieldId+ "TextArea2 :::::");
					
					if(listener != null)
						listener.onTextEntered(editText.getText().toString(), fieldId);
				}
			});
			
			backgroundImage = (ImageView) homeLayout.findViewById(ViewIds.bg_normal_text_form);
			
			// The listener is cleared in onDestroyView, so register the host again for this view.
			if (i() instanceof TextAreaFragmentListener)
			{
				this.listener = (TextAreaFragmentListener) i();
			}
			
			// Runs after the views and the listener are set; bindData sets the hint, not the text,
			// so no callback fires while binding.
			bindData(intent, marginEnabled);
	
				
		}

		return homeLayout;
	}

	
	
	
	public interface TextAreaFragmentListener
	{
		public void onTextEntered(String text,int fieldId);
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
		if (i() instanceof TextAreaFragmentListener)
		{

			this.listener = (TextAreaFragmentListener) i();
		}
	}
	
	/**
	 * Binds the texts, colors, background and input type of the widget
	 * @param intent 
	 * 	
	 */
	public void bindData(Intent intent, boolean marginEnabled) 
	{
		if (marginEnabled) 
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
			params.setMargins(0, 30, 0, 0);
			mainLayout.setLayoutParams(params);
		}
		Log.d("TextArea", data.style+":"+data.position+":"+data.uid);
		
		textView.setText(intent.getStringExtra("text_property_text"));
		editText.setHint(intent.getStringExtra("text_property_hint"));
		
		// Without this extra the title keeps the layout's color.
		if(intent.hasExtra("title_text_color"))
		{
			textView.setTextColor(intent.getIntExtra("title_text_color", ColorParser.parseRgbaColor("#000000")));
		}
		
		// One extra sets both the typed text color and the hint color.
		if(intent.hasExtra("edittext_text_color"))
		{
			editText.setTextColor(intent.getIntExtra("edittext_text_color", ColorParser.parseRgbaColor("#000000")));
			editText.setHintTextColor(intent.getIntExtra("edittext_text_color", ColorParser.parseRgbaColor("#000000")));
		}
		
		// Without this extra backgroundImage keeps whatever the layout gives it.
		if(intent.hasExtra("edittext_bg_image"))
		{
			String resourceUrl = AldanoApp.getResourceUrl(intent.getStringExtra("edittext_bg_image"));
			imageLoader.a(resourceUrl, backgroundImage, displayOptions);
		}
		
		// text gives plain text with the email-address variation, and secret masks the characters
		// as a password; any other value keeps the layout's input type. data.inputType must be
		// non-null.
		if(data.inputType.equals("text"))
			editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		else if(data.inputType.equals("secret"))
			editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
	}
	
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		this.listener = null;
	}

}
