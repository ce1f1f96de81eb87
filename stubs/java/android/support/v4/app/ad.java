/*
 * Thin layer: support-v4 r7's FragmentPagerAdapter under this app's shrunk name ad:
 * a(int)=getItem, b()=getCount, c(int)=getPageTitle.
 */
package android.support.v4.app;

public abstract class ad extends FragmentPagerAdapter {

	public ad(u fragmentManager) {
		super(fragmentManager.real);
	}

	public abstract Fragment a(int position);

	public abstract int b();

	public CharSequence c(int position) {
		return super.getPageTitle(position);
	}

	@Override
	public Fragment getItem(int position) {
		return a(position);
	}

	@Override
	public int getCount() {
		return b();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return c(position);
	}
}
