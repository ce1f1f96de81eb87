package app.resources;

import com.aldano.startup.R;

/**
 * Styleable attribute sets, each the one that aapt gives in R.
 */
public final class Styleables {

    public static final int[] TextViewPlus = R.styleable.TextViewPlus;
    public static final int TextViewPlus_customFont = R.styleable.TextViewPlus_customFont;
    public static final int TextViewPlus_customFontPressedState = R.styleable.TextViewPlus_customFontPressedState;

}
