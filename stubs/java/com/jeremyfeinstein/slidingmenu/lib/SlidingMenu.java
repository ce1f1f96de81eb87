/*
 * Replacement for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry
 * serves; written from its one caller, com.android.tu.MainTabActivity. A FrameLayout that, once
 * attached with a(activity, 0), holds the activity's window content above and the menu layout
 * behind it. toggle() opens the menu by sliding the content aside (keeping the behind offset of it
 * in view) and closes it again; b() closes it; c() tells whether it is open. Touch mode is stored
 * only: no swipe opens the menu (its one caller sets TOUCHMODE_NONE).
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** The menu lies left of the content. */
	public static final int LEFT = 0;

	/** No swipe over the content opens the menu. */
	public static final int TOUCHMODE_NONE = 2;

	private static final int SLIDE_DURATION_MS = 250;

	private final FrameLayout behind;
	private final View behindShade;
	private final FrameLayout above;

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_NONE;
	private float behindScrollScale;
	private int behindOffset;
	private float fadeDegree;

	private boolean menuShowing;
	private float openFraction;
	private ValueAnimator slide;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(View.INVISIBLE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behindShade = new View(context);
		behindShade.setBackgroundColor(Color.BLACK);
		behindShade.setVisibility(View.INVISIBLE);
		addView(behindShade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		above = new FrameLayout(context);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchModeAbove = touchMode;
	}

	/** How far the menu itself moves, as a share of the content's move, while sliding. */
	public void setBehindScrollScale(float scale) {
		this.behindScrollScale = scale;
	}

	/** The width of content that stays in view while the menu is open. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
		((LayoutParams) behindShade.getLayoutParams()).rightMargin = behindOffset;
		behind.requestLayout();
	}

	/** How dark the menu is while it is covered (0 none, 1 black). */
	public void setFadeDegree(float degree) {
		this.fadeDegree = degree;
	}

	/** attachToActivity: moves the activity's window content above the menu (slideStyle 0 = the whole window). */
	public void a(Activity activity, int slideStyle) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View content = decor.getChildAt(0);
		decor.removeView(content);
		above.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** The menu's layout, inflated behind the content. */
	public void setMenu(int layoutResId) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
	}

	/** showContent: closes the menu. */
	public void b() {
		slideTo(false);
	}

	/** isMenuShowing */
	public boolean c() {
		return menuShowing;
	}

	/** Opens the menu when it is closed, closes it when it is open. */
	public void toggle() {
		slideTo(!menuShowing);
	}

	private void slideTo(boolean open) {
		menuShowing = open;
		if (slide != null) {
			slide.cancel();
		}
		slide = ValueAnimator.ofFloat(openFraction, open ? 1f : 0f);
		slide.setDuration(SLIDE_DURATION_MS);
		slide.addUpdateListener(animation -> applyOpenFraction((Float) animation.getAnimatedValue()));
		slide.start();
	}

	private void applyOpenFraction(float fraction) {
		openFraction = fraction;
		int menuWidth = Math.max(0, getWidth() - behindOffset);
		int direction = mode == LEFT ? 1 : -1;
		above.setTranslationX(direction * fraction * menuWidth);
		behind.setTranslationX(-direction * (1f - fraction) * menuWidth * behindScrollScale);
		int visibility = fraction > 0f ? View.VISIBLE : View.INVISIBLE;
		behind.setVisibility(visibility);
		behindShade.setVisibility(visibility);
		behindShade.setAlpha(fadeDegree * (1f - fraction));
	}
}
