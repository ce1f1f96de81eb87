/*
 * Shows a checklist of UserSession entries, one row each, with the token as the text and a checked
 * or unchecked box taken from isLoggedIn. Tapping a row changes nothing here. Each row layout gets
 * an InterestClickListener that reports the position to the hosting activity through
 * InterestListener, so any change to a box has to come from the activity.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.tu.account.UserSession;
import com.aldano.startup.R;

import java.util.ArrayList;

public class InterestAdapter extends BaseAdapter {
	
	// ---------------------------------------------- VARIABLES ------------------------------------------------------
	Activity activity;
	/**
	 * The constructor replaces this initial list with the caller's list by reference, so the
	 * adapter reads the caller's list directly.
	 */
	ArrayList<UserSession> interests = new ArrayList<UserSession>();
	private final String logTag = "INTERESTADAPTER";
	private LayoutInflater inflater = null;
	InterestListener listener;
	
	// ---------------------------------------------- CONSTRUCTOR --------------------------------------------------
	public InterestAdapter(Activity a, ArrayList<UserSession> mInterests){
		this.activity = a;
		this.interests = mInterests;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The activity must implement InterestListener, or this cast throws ClassCastException.
		this.listener = (InterestListener) a;
	}
	
	// ---------------------------------------------- OVERRIDED METHODS ------------------------------------------------------
	public int getCount() {
		return this.interests.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		
		InterestViewHolder holder = null;
		
		try{
			if (view == null) {
		
				view = this.inflater.inflate(R.layout.interest_adapter, parent, false);
				
				holder = new InterestViewHolder();
				holder.layout = (LinearLayout) view.findViewById(R.id.interest_Layout);
				holder.checkbox = (ImageView) view.findViewById(R.id.icon_checkbox);
				holder.title = (TextViewPlus) view.findViewById(R.id.title_interest_adapter);
				
				view.setTag(holder);
			}
			else{
				holder = (InterestViewHolder) view.getTag();
			}
			/* Bind Items */
			
			//Set the title text;
			holder.title.setText(this.interests.get(position).getToken());
			
			if(this.interests.get(position).isLoggedIn())
				holder.checkbox.setImageResource(R.drawable.ico_checkbox_checked );
			else
				holder.checkbox.setImageResource(R.drawable.ico_checkbox_uncheck);
			
			// A new listener is made on every bind to capture the current position, so a recycled
			// row reports the item it now shows rather than its earlier one.
			holder.layout.setOnClickListener(new InterestClickListener(this, position));
		}
		catch(Exception e){
			
			Log.e(logTag, e.toString());
		}
		

		return view;
	}

}
