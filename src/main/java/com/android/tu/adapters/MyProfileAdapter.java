/*
 * Shows one image_default_adapter row per UserDetails entry: the first name as the title, the last
 * name as the description, and the status value as the image's drawable resource id. Views are
 * looked up once per inflated row and kept in a ProfileViewHolder tag. Any error while binding is
 * logged, and the row is returned as it stands.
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

import com.android.tu.account.UserDetails;
import com.aldano.startup.R;

import java.util.ArrayList;

public class MyProfileAdapter extends BaseAdapter {
	
	Activity activity;
	ArrayList<UserDetails> profiles = new ArrayList<UserDetails>();

	private final String logTag = "MYPROFILEADAPTER";
	private LayoutInflater inflater = null;

	public MyProfileAdapter(Activity a, ArrayList<UserDetails> profiles) {

		this.activity = a;
		// The caller's list is held by reference, not copied.
		this.profiles = profiles;

		this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {

		return profiles.size();
	}

	public Object getItem(int arg0) {

		return null;
	}

	public long getItemId(int position) {
	
		return 0;
	}

	public View getView(final int position, View view, ViewGroup parent) {

		ProfileViewHolder holder = null;

		try {

			if (view == null) {
		
				view = inflater.inflate(R.layout.image_default_adapter, parent, false);
				
				holder = new ProfileViewHolder();				
				holder.image = (ImageView)view.findViewById(R.id.image_profile);
				holder.title = (TextViewPlus)view.findViewById(R.id.title_profile);
				holder.description = (TextViewPlus)view.findViewById(R.id.description_profile);

				view.setTag(holder);	
			} else {
			
				holder = (ProfileViewHolder)view.getTag();
			}
		
			/* Bind Items */
			holder.title.setText(profiles.get(position).getFirstName()); //SET TITLE
			holder.description.setText(profiles.get(position).getLastName()); //SET DESCRIPTION
			// getStatus is passed straight to setImageResource, so it has to hold a drawable
			// resource id.
			holder.image.setImageResource(profiles.get(position).getStatus()); // SET IMAGE ID

		} catch (Exception e) {

			Log.e(logTag, e.toString());
		}

		return view;
	}
}
//END OF CLASS
