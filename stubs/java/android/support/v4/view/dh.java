/*
 * Thin layer: support-v4 r7's ViewPager.OnPageChangeListener under this app's shrunk name dh.
 * Implementors write the shrunk names (a(int)=onPageSelected, a(int,float,int)=onPageScrolled,
 * b(int)=onPageScrollStateChanged) or the real ones; the pager's calls reach whichever is written.
 */
package android.support.v4.view;

public interface dh extends ViewPager.OnPageChangeListener {

	default void a(int position) {
	}

	default void a(int position, float positionOffset, int positionOffsetPixels) {
	}

	default void b(int state) {
	}

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		a(position, positionOffset, positionOffsetPixels);
	}

	@Override
	default void onPageScrollStateChanged(int state) {
		b(state);
	}
}
