/*
 * A TextView with a normal font and an optional second font, both asset paths read from XML
 * attributes. On each drawable state change it picks the second font while the view is activated,
 * selected, focused or pressed, and the normal font otherwise. Both load through TypefaceCache, so
 * repeated switches reuse the same Typeface objects.
 */
package Utilities.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import app.resources.Styleables;

@SuppressLint("NewApi")
public class TextViewPlus extends TextView {
	/**
	 * Either name becomes null when its attribute is absent, since TypedArray.getString returns
	 * null then.
	 */
	protected String customFontName = "";
	protected String pressedFontName = "";
	
	/**
	 * Built without attributes both names stay "", so no font is set and state changes never
	 * switch fonts.
	 */
	public TextViewPlus(Context context) {
		super(context);
	}

	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(context, attrs);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs,
				Styleables.TextViewPlus);
		customFontName = array.getString(Styleables.TextViewPlus_customFont);
		pressedFontName = array.getString(Styleables.TextViewPlus_customFontPressedState);
		setCustomFont(context, customFontName);
		array.recycle();
	}

	public boolean setCustomFont(Context ctx, String asset) {
		Typeface tf = null;
		try {
			tf = TypefaceCache.getTypeface(ctx, asset);
		} catch (Exception e) {
			Log.e("TextViewPlus", "Could not get typeface: " + e.getMessage());
			return false;
		}

		setTypeface(tf);
		return true;
	}

	@Override
	protected void drawableStateChanged() {
		// Without a second font, state changes leave the typeface alone and only the superclass
		// handling runs.
		if (this.pressedFontName != null && this.pressedFontName.length() > 0) {
			String customFontToLoad = this.customFontName;
			if (this.isActivated() || this.isSelected() || this.isFocused() || this.isPressed()) {
				customFontToLoad = this.pressedFontName;
			}
			this.setCustomFont(this.getContext(), customFontToLoad);
		}
		super.drawableStateChanged();
	}
}
