/*
 * Fragment that shows a head text over a background image for one signup form item. The caller
 * sets the public fields text, dataIntent, addTopMargin and pageData before the view is created.
 * onCreateView builds a view only for the form_style_head_and_body style, then bindView fills it.
 * The background comes from the resource URL of text, the head text from the text_property_text
 * extra, and an optional alpha from text_bg_alpha.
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

import com.b.a.b.d_2;
import com.b.a.b.g_2;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import app.resources.LayoutIds;
import app.resources.ViewIds;

@SuppressLint("ValidFragment") 
public class TextViewWidgetFragment extends BaseProductFragment {
	/**
	 * Resource key of the background image, not text that is shown.
	 */
	public  String text;
	public  Intent dataIntent;
	public  boolean  addTopMargin;
	public  SignupFormItem pageData;
	
	
	private TextView headText;
	private TextView bodyText;
	private ImageView  background;
	private d_2 displayImageOptions;	
	private g_2 imageLoader15 = g_2.a();
	
	
	private LinearLayout mainLayout;
	@Override
	public View onCreateView(LayoutInflater aInflater,ViewGroup aContainer,Bundle savedInstanceState){
			
		View rView =null;
		// rView is always null at this point, so only the style decides; any other style returns a
		// null view.
		if(rView ==null && pageData.style.equals("form_style_head_and_body")  ){
			
			rView = aInflater.inflate(LayoutIds.almetra_textview_widget, aContainer,false);
			mainLayout  = (LinearLayout)rView.findViewById(ViewIds.main_layout_widget);
			headText = (TextView)rView.findViewById(ViewIds.text_view);
			bodyText = (TextView)rView.findViewById(ViewIds.text_view_down);
			background  = (ImageView) rView.findViewById(ViewIds.bg_normal_text_form);
			bindView(text,dataIntent,addTopMargin);
			
		}	
		
		
		return rView;
	}
	
	public void checkIntent() {
		
		String formKey = pageData.paramApiKey;
		
		 String currentStatus = UserPrefs.getPreference(formKey);
		 if(currentStatus.length()  >0  ){
			 // the stored value is read but not used
		 }
	}
	 @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        Log.d("onCreateView"," onAttach Success");
	 }
	 /**
	  * Needs the views found in onCreateView. The image parameter is the background resource key,
	  * and dataIntent supplies the head text and alpha.
	  */
	 public void bindView(String image,Intent dataIntent,boolean addTopMargin ){
		 
		 if(addTopMargin ){
			 //Top margin 30
			  LinearLayout.LayoutParams mainParams =  (LinearLayout.LayoutParams)mainLayout.getLayoutParams();
			  // setMargins takes pixels, so the gap is 30 px whatever the screen density.
			  mainParams.setMargins(0,30,0, 0);
			  mainLayout.setLayoutParams(mainParams);
		 }
		 
		 String absoluteImage = AldanoApp.getResourceUrl(image);
		 imageLoader15.a(absoluteImage,background ,displayImageOptions);
		 headText.setTextColor(getHighlightColor2());
		 bodyText.setTextColor(getHighlightColor());
		 
		 
		 
		 headText.setText( dataIntent.getStringExtra("text_property_text"));
		
		 
		 if( dataIntent.hasExtra("text_bg_alpha")    ){
		  
			 // text_bg_alpha must be a numeric string because it goes through Integer.parseInt;
			 // the int form of ImageView.setAlpha takes 0 to 255.
			 background.setAlpha( Integer.parseInt( dataIntent.getStringExtra("text_bg_alpha")) );
		 }
		checkIntent();
	 }

	 protected TextViewWidgetFragment() {
		 super(null);
	 }
}
