/*
 * Input filter that keeps an edit only when every inserted character is a letter.
 */
package com.android.tu;

import android.text.InputFilter;
import android.text.Spanned;

class LetterOnlyInputFilter implements InputFilter {

	final EditProfileActivity activity;

	LetterOnlyInputFilter(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for(int i = start; i < end; i++) {
			if(!Character.isLetter(source.charAt(i))) {
				// A single non-letter drops the whole inserted run, so pasting "ab1" inserts
				// nothing and a space is refused. Returning null keeps the source.
				return "";
			}
		}
		return null;
	}

}
