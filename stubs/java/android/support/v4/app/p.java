/*
 * Thin layer: support-v4 r7's FragmentActivity under this app's shrunk name p; g() is
 * getSupportFragmentManager, under the shrunk FragmentManager u.
 */
package android.support.v4.app;

public class p extends FragmentActivity {

	public u g() {
		return new u(getSupportFragmentManager());
	}
}
