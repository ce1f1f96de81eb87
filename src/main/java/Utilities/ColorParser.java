/*
 * Converts a color string to an Android color int. It accepts #RRGGBB, #RRGGBBAA with the alpha
 * moved to the front, and anything Color.parseColor takes, and falls back to black when parsing
 * fails.
 */
package Utilities;

import android.graphics.Color;
import android.util.Log;

public class ColorParser  extends Color {
	public static int parseRgbaColor(String value) {
        int color = 0;

        value = value.trim();

        try {
            if (value.length() == 7) { // #RRGGBB
                color = parseColor(value);
            } else if (value.length() == 9) { // #RRGGBBAA, reordered to #AARRGGBB
                String rgbValue = value.substring(1, 7);
                String aValue = value.substring(7, 9);

                // Example: "#FF000080" becomes "#80FF0000", which is red at alpha 128.
                value = String.format("#%s%s", aValue, rgbValue);

                color = parseColor(value);
            } else { // name colors
                color = parseColor(value);
            }
        } catch (IllegalArgumentException ex) {
        	Log.d("RGBAColor", ex.toString());

            color = Color.BLACK;
        }

        return color;
    }

}
