/*
 * Replacement for TouchGallery's BasePagerAdapter under its shrunk name a_2 (ru.truba.touchgallery),
 * written from its one subclass, com.almetra.gallery.DetailPagerAdapter: a pager adapter over a list
 * of image urls (field b) in a context (field c). Subclasses make the page views in
 * a(ViewGroup,int) (instantiateItem); b(ViewGroup,int,Object) is setPrimaryItem.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.bh;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class a_2 extends bh {

	protected final List<String> b;
	protected final Context c;

	@SuppressWarnings("unchecked")
	public a_2(Context context, List resources) {
		this.b = resources;
		this.c = context;
	}

	@Override
	public int b() {
		return b == null ? 0 : b.size();
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void b(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		b(container, position, object);
	}
}
