/*
 * Converts dp to pixels by scaling with densityDpi over the 160 dpi baseline, so 10 dp at 480 dpi
 * is 30 px.
 */
package Utilities;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {
	
	public static float dpToPx(float dp, Context context) {
		return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}
}
