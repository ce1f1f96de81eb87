/*
 * Spinner adapter for one variant group. Its closed view shows the option stored for that group in
 * selectedIndexes, not the spinner's own position, so choices made by VariantAtomTask or
 * VariantItemSelectedListener appear once the adapter is notified. Dropdown rows show the options
 * by their own position.
 */
package com.almetra.card;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import Utilities.ColorParser;
import Utilities.DensityUtils;

class VariantSpinnerAdapter extends ArrayAdapter<String> {
	final ProductFragment fragment;
	final int index;
	final String[] options;

	VariantSpinnerAdapter(ProductFragment fragment, Context context, int resource,
			String[] objects, int index, String[] options) {
		super(context, resource, objects);
		this.fragment = fragment;
		this.index = index;
		this.options = options;
	}

	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		View retval = super.getDropDownView(position, cnvtView, prnt);

		((TextView) retval).setText(options[position]);
		((TextView) retval).setTextSize(DensityUtils.dpToPx(5.0f, fragment.i()));

		return retval;
	}

	/**
	 * The row is stretched, centred, coloured grey and given a transparent background, which lets
	 * the image set on the spinner show through.
	 */
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		View retval = super.getView(pos, cnvtView, prnt);

		((TextView) retval).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		((TextView) retval).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		((TextView) retval).setGravity(Gravity.CENTER);
		((TextView) retval).setTextSize(DensityUtils.dpToPx(6.0f, fragment.i()));
		((TextView) retval).setTextColor(ColorParser
				.parseRgbaColor("#AAAAAA"));
		((TextView) retval).setBackgroundColor(Color.TRANSPARENT);
		// With no entry for this group, the text that super.getView gave for pos is kept; a stored
		// index must be a valid position in options.
		if (fragment.selectedIndexes.containsKey(fragment.variantTypes.get(index))) {

			int selectedIndex = fragment.selectedIndexes.get(fragment.variantTypes.get(index));

			Log.w("variant", "getView : " + selectedIndex);

			((TextView) retval).setText(options[selectedIndex]);
		}

		return retval;
	}
}
