/*
 * Thin layer: support-v4 r7's FragmentManager under this app's shrunk name u, handing on to the
 * real one: a()=beginTransaction, a(int)=findFragmentById, c()=popBackStack,
 * d()=getBackStackEntryCount.
 */
package android.support.v4.app;

public class u {

	final FragmentManager real;

	public u(FragmentManager real) {
		this.real = real;
	}

	public af a() {
		return new af(real.beginTransaction());
	}

	public Fragment a(int id) {
		return real.findFragmentById(id);
	}

	public void c() {
		real.popBackStack();
	}

	public int d() {
		return real.getBackStackEntryCount();
	}
}
