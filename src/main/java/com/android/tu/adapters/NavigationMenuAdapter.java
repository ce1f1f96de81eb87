/*
 * Fills navigation_menu_adapter rows with each ProfileAvatar's name and image. Rows are inflated
 * only once and keep a NavigationMenuViewHolder as their tag; recycled rows reuse it.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.android.tu.account.ProfileAvatar;
import com.aldano.startup.R;

import java.util.ArrayList;

public class NavigationMenuAdapter extends ArrayAdapter<ProfileAvatar>{

	Context context;
	ArrayList<ProfileAvatar> items = new ArrayList<ProfileAvatar>();
	NavigationMenuViewHolder holder;
	
	public NavigationMenuAdapter(Context context, int layoutResourceId, ArrayList<ProfileAvatar> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        
        // Replaces the empty starting list with the reference passed in, which is the same list
        // given to the superclass.
        this.items = data;
        
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null) {

	        // The context must be an Activity, or this cast throws ClassCastException.
	        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
	        convertView = inflater.inflate(R.layout.navigation_menu_adapter, parent, false);
	        holder = new NavigationMenuViewHolder();
	        holder.title = (TextViewPlus) convertView.findViewById(R.id.menu_txt);
	        holder.icon = (ImageView) convertView.findViewById(R.id.icon_menu);
	        
	        convertView.setTag(holder);
		} else {
	        // The shared holder field is reassigned on every call, so it always points at the row
	        // being bound.
	        holder = (NavigationMenuViewHolder)convertView.getTag();
		}

		// position indexes items directly, and a position outside the list throws
		// IndexOutOfBoundsException.
		holder.title.setText(items.get(position).getName());		
		holder.icon.setImageDrawable(items.get(position).getImage());

        return convertView;
	}
}
