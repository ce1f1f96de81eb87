package com.android.tu.settings;

/**
 * Screen state of the campus app, shared by every screen through static fields.
 */
public class AppSettings {

	/**
	 * Display language: 0 is English, 1 is Thai. The language button toggles it.
	 */
	public static int language = 0;

	/**
	 * Locale code of the display language, "en" or "th".
	 */
	public static String languageCode = "en";

	/**
	 * True while a sub-page is open over a section; selecting a tab clears it.
	 */
	public static boolean subPageOpen = false;

	/**
	 * True while My Organizer, or a detail opened from it, is shown. The organizer button opens
	 * the organizer only when this is false, and the section screens clear it when they resume.
	 */
	public static boolean organizerOpened = false;
}
