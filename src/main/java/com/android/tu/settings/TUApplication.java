package com.android.tu.settings;

import android.app.Application;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.aldano.startup.R;

/**
 * The application object. It loads once what the campus screens share: the animations of the
 * three settings submenu buttons, the spinner typeface and the text size of the HTML content.
 */
public class TUApplication extends Application {

	public static Animation showFirstAnim, showSecondAnim, showThirdAnim;
	public static Animation hideFirstAnim, hideSecondAnim, hideThirdAnim;

	public static Typeface typeface = Typeface.DEFAULT;

	/**
	 * Text size in px of the HTML content pages.
	 */
	public static int i = 15;

	@Override
	public void onCreate() {
		super.onCreate();
		showFirstAnim = AnimationUtils.loadAnimation(this, R.anim.submenu_show_first);
		showSecondAnim = AnimationUtils.loadAnimation(this, R.anim.submenu_show_second);
		showThirdAnim = AnimationUtils.loadAnimation(this, R.anim.submenu_show_third);
		hideFirstAnim = AnimationUtils.loadAnimation(this, R.anim.submenu_hide_first);
		hideSecondAnim = AnimationUtils.loadAnimation(this, R.anim.submenu_hide_second);
		hideThirdAnim = AnimationUtils.loadAnimation(this, R.anim.submenu_hide_third);
	}
}
