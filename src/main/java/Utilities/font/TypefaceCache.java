/*
 * Keeps one Typeface per asset path in a static Hashtable shared by every caller, creating it from
 * the app's assets on the first request. Holding the table's lock across check and create means
 * concurrent first requests for one path create it once.
 */
package Utilities.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache {
	  private static final Hashtable<String, Typeface> typefaces = new Hashtable<String, Typeface>();

	  public static Typeface getTypeface(Context paramContext, String paramString) 
	  {
	    synchronized (typefaces)
	    {
	      // A failed load is not stored, so the next call for that path tries the asset again; a
	      // null path makes containsKey throw outside the catch.
	      if (!typefaces.containsKey(paramString))
	        try
	        {
	          Typeface localTypeface = Typeface.createFromAsset(paramContext.getAssets(), paramString);
	          typefaces.put(paramString, localTypeface);
	        }
	        catch (Exception localException)
	        {
	          Log.e("Typefaces", "Could not get typeface '" + paramString + "' because " + localException.getMessage());
	          return null;
	        }
	      return typefaces.get(paramString);
	    }
	  }
}
