/*
 * Input filter for names that keeps an edit only when every inserted character is a letter.
 */
package com.android.tu;

import android.text.InputFilter;
import android.text.Spanned;

class LetterOnlyNameFilter implements InputFilter {

	final EditProfileActivity activity;

	LetterOnlyNameFilter(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			if (!Character.isLetter(source.charAt(i))) {
				// One non-letter empties the whole insertion, so "Jo-Ann" pasted at once adds
				// nothing. Returning null keeps the typed text.
				return "";
			}
		}
		return null;
	}

}
