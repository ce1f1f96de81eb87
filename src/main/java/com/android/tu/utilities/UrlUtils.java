package com.android.tu.utilities;

/**
 * An app store entry packs its fields in one text: "name|link|detail|free".
 */
public class UrlUtils {

	public static String[] split(String text) {
		return text.split("\\|");
	}
}
