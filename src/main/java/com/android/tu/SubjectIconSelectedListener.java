/*
 * When the faculty spinner's selection changes, it shows the symbol that matches the selected
 * faculty name. The name is read from the activity's faculty items at the selected position, so
 * the spinner must be backed by that same list. It is then compared, in a fixed order, with twenty
 * localized string resources, and an unmatched name shows a transparent image.
 */
package com.android.tu;

import android.view.View;
import android.widget.AdapterView;

import com.aldano.startup.R;

class SubjectIconSelectedListener implements AdapterView.OnItemSelectedListener {

	final EditProfileActivity activity;

	SubjectIconSelectedListener(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Each branch compares the item's text with a string resource in the current locale, so
		// the items must carry that exact text. For example, an item equal to the science string
		// fails the first eight comparisons and matches at the ninth.
		if(this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.law))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_law);
		}else if(this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.business))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_business);
		}else if(this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.political))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_political);
		}else if(this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.economics))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_economics);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.social_admin))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_socialadministration);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.liberal_art))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_liberalarts);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.journalism))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_journalism);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.sociology_and_anthropology))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_sociology);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.science))) {
			// The first match wins. If two resources ever held the same text, only the earlier
			// branch's symbol could appear.
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_science);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.engineer))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_engineering);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.medicine))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_medicine);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.allied_health))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_alliedhealthscience);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.dentistry))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_dentistry);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.nursing))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_nursing);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.find_and_applied))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_appliedarts);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.architecture_and_planning))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_architecture);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.public_health))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_publichealth);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.school_of_pharmacy))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_pharmacy);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.learning_science_and_education))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_learningscience);
		} else if (this.activity.facultyItems.get(position).equals(this.activity.getResources().getString(R.string.sirindhorn_international))) {
			this.activity.facultyPicture.setImageResource(R.drawable.symbol_siit);
		} else {
			// Any name outside the twenty, including text from another language, gets the
			// transparent background, so the previous symbol does not stay visible.
			this.activity.facultyPicture.setImageResource(R.drawable.transparent_bg);
		}
	}

	/**
	 * Clearing the selection leaves whatever picture was last shown.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
