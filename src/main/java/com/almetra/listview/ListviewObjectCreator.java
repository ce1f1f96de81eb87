/*
 * Rebuilds ListviewObject instances from a Parcel through its Parcel constructor. The untyped
 * interface methods delegate to the typed helpers, so raw callers still receive ListviewObject
 * values.
 */
package com.almetra.listview;

import android.os.Parcel;
import android.os.Parcelable;

final class ListviewObjectCreator implements Parcelable.Creator {
	public ListviewObject createFromParcelTyped(Parcel source) {
		return new ListviewObject(source);
	}
	public ListviewObject[] newArrayTyped(int size) {
		return new ListviewObject[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createFromParcelTyped(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newArrayTyped(size);
	}
}
