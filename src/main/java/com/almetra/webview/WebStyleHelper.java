/*
 * Builds a CSS block wrapped in style tags as one HTML string: a Roboto font face read from the
 * app's assets, fixed pixel sizes for body text and headings, and links colored like the text.
 */
package com.almetra.webview;

public class WebStyleHelper {
	public static String buildStyleSheet() {
		String textColor = "#4d4d4d";
		// Links take the text color, so changing textColor recolors both; underline appears only
		// on hover and active.
		String linkColor = textColor;
		
		String styleSheet = "";
		styleSheet = styleSheet
				+ "<style>@font-face {font-family: 'Roboto';"
				+ "src: url('file:///android_asset/Roboto-Regular.ttf');}";
		// Sizes: h1 21px, h2 19px, h3 17px, and 15px for frame, body, p and links.
		styleSheet = styleSheet
				+ ".frame{font-family: 'Roboto'; font-size: 15px; } h3{font-family: 'Roboto'; font-size: 17px; } h1{font-family: 'Roboto'; font-size: 21px; } h2{font-family: 'Roboto'; font-size: 19px; }strong{font-family: 'Roboto'; }";
		styleSheet = styleSheet
				+ "body, p{font-family: 'Roboto'; font-size: 15px; }";
		styleSheet = styleSheet
				+ "a:link {text-decoration:none;  font-size: 15px; color:" + linkColor + ";font-family: 'Roboto'; } "
				+ " a:visited {text-decoration:none;font-size: 15px; color:" + linkColor + "; font-family: 'Roboto';}"
				+ " a:hover {text-decoration:underline;font-size: 15px; color:" + linkColor + "; font-family: 'Roboto';}"
				+ "   a:active {text-decoration:underline;font-size: 15px; color:" + linkColor + "; font-family: 'Roboto';}"
				+ " a{text-decoration:none;  font-size: 15px; color:" + linkColor + ";font-family: 'Roboto'; }";
		styleSheet = styleSheet + "</style>";
		return styleSheet;
	}

}
