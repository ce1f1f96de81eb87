/*
 * Array adapter of strings that sets the typeface held in TUApplication on the spinner's closed
 * view and on each drop-down row, after ArrayAdapter has built or reused that view.
 */
package com.android.tu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.tu.settings.TUApplication;

import java.util.List;

class EditProfileSpinnerAdapter extends ArrayAdapter<String> {

	final EditProfileActivity activity;

	EditProfileSpinnerAdapter(EditProfileActivity parent, Context context, int resource, List objects) {
		super(context, resource, objects);
		this.activity = parent;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		// The cast to TextView works because this ArrayAdapter constructor takes no text view id,
		// so the resource layout has to be a bare TextView.
		View view = super.getDropDownView(position, convertView, parent);
		((TextView) view).setTypeface(TUApplication.typeface);

		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((TextView) view).setTypeface(TUApplication.typeface);

		return view;
	}

}
