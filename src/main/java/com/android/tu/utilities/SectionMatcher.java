package com.android.tu.utilities;

/**
 * Matches the first letter of a title to a letter of the fast-scroll index.
 */
public class SectionMatcher {

	public static boolean matches(String firstLetter, String sectionLetter) {
		return firstLetter.equalsIgnoreCase(sectionLetter);
	}
}
