/*
 * Thin layer: support-v4 r7's PagerAdapter under this app's shrunk name bh. The real calls hand on
 * to the shrunk methods: a(ViewGroup|View,int)=instantiateItem, a(ViewGroup|View,int,Object)=destroyItem,
 * a(View,Object)=isViewFromObject, b()=getCount, a(Object)=getItemPosition, a()=saveState.
 */
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class bh extends PagerAdapter {

	public abstract boolean a(View view, Object object);

	public abstract int b();

	public Object a(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	public Object a(View container, int position) {
		return super.instantiateItem(container, position);
	}

	public void a(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	public void a(View container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	public int a(Object object) {
		return super.getItemPosition(object);
	}

	public Parcelable a() {
		return super.saveState();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return a(container, position);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		return a(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		a(container, position, object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		a(container, position, object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return a(view, object);
	}

	@Override
	public int getCount() {
		return b();
	}

	@Override
	public int getItemPosition(Object object) {
		return a(object);
	}

	@Override
	public Parcelable saveState() {
		return a();
	}
}
