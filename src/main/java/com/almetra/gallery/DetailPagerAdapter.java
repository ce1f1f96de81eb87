/*
 * Builds one full-size image view per URL in the list given to the constructor, loading
 * b.get(position) into it and adding it at index 0 of the group. After calling super.b, the
 * override stores that view's inner image view in the pager's field b.
 */
package com.almetra.gallery;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

class DetailPagerAdapter extends ru.truba.touchgallery.GalleryWidget.a_2 {
 final GalleryDetailActivity activity;

 public DetailPagerAdapter(GalleryDetailActivity activity, Context context, List list) {
  super(context, list);
  this.activity = activity;
 }

 @Override
 public Object a(ViewGroup group, int position) {
  ru.truba.touchgallery.a.i imageView = new ru.truba.touchgallery.a.i(c);
  imageView.setUrl(b.get(position));
  imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  group.addView(imageView, 0);
  return imageView;
 }

 @Override
 public void b(ViewGroup group, int position, Object item) {
  super.b(group, position, item);
  ((GalleryViewPager) group).b = ((ru.truba.touchgallery.a.i) item).getImageView();
 }
}
