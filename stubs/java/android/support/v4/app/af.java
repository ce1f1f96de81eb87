/*
 * Thin layer: support-v4 r7's FragmentTransaction under this app's shrunk name af, handing on to
 * the real one: a(int,Fragment)=add, b(int,Fragment)=replace, a(String)=addToBackStack, a()=commit.
 */
package android.support.v4.app;

public class af {

	private final FragmentTransaction real;

	af(FragmentTransaction real) {
		this.real = real;
	}

	public af a(int containerViewId, Fragment fragment) {
		real.add(containerViewId, fragment);
		return this;
	}

	public af b(int containerViewId, Fragment fragment) {
		real.replace(containerViewId, fragment);
		return this;
	}

	public af a(String name) {
		real.addToBackStack(name);
		return this;
	}

	public int a() {
		return real.commit();
	}
}
