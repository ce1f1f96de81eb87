package com.android.tu.utilities;

/**
 * Style sheet appended to the HTML content of the campus detail pages.
 */
public class HtmlStyleProvider {

	public static String buildStyle(int textSize) {
		String textColor = "#4d4d4d";
		return "<style>body, p{font-size: " + textSize + "px; color:" + textColor + "; }"
				+ " h1{font-size: " + (textSize + 6) + "px; } h2{font-size: " + (textSize + 4) + "px; }"
				+ " h3{font-size: " + (textSize + 2) + "px; }"
				+ " a{text-decoration:none; color:" + textColor + "; }</style>";
	}
}
