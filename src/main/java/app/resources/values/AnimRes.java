package app.resources.values;

import com.aldano.startup.R;

/**
 * Animation resource ids, each the id that aapt gives its resource in R.
 */
public final class AnimRes {

    public static final int slide_in_up = R.anim.slide_in_up;
    public static final int slide_out_up = R.anim.slide_out_up;

}
