/*
 * An EditText whose font is an asset path taken from the TextViewPlus customFont XML attribute
 * when the view is inflated. The font goes through TypefaceCache, and setCustomFont can be called
 * again later with another path.
 */
package Utilities.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import app.resources.Styleables;

public class EditTextPlus extends EditText {

    /**
     * Built without attributes, no custom font is read and the default typeface stays.
     */
    public EditTextPlus(Context context) {
        super(context);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs)
    {
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.TextViewPlus);
        String fontName = array.getString(Styleables.TextViewPlus_customFont);
        setCustomFont(context, fontName);

        // Recycled only after the font name is read, since the TypedArray may not be used
        // afterwards.
        array.recycle();
    }

    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf = null;
        try {
            // A missing attribute gives a null name, which makes the Hashtable lookup in
            // TypefaceCache throw and lands here, returning false. A bad asset path instead yields
            // null without throwing, so true is returned and setTypeface gets null.
            tf = TypefaceCache.getTypeface(ctx, asset);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: "+e.getMessage());
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
