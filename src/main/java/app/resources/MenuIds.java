package app.resources;

import com.aldano.startup.R;

/**
 * Menu resource ids, each the id that aapt gives its resource in R.
 */
public final class MenuIds {

    public static final int termof = R.menu.termof;

}
