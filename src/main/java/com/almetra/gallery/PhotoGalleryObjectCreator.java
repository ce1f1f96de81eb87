/*
 * Rebuilds a PhotoGalleryObject from a Parcel through its Parcel constructor and allocates typed
 * arrays for unparcelling.
 */
package com.almetra.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoGalleryObjectCreator implements Parcelable.Creator<PhotoGalleryObject> {
	@Override
	public PhotoGalleryObject createFromParcel(Parcel in) {
		return new PhotoGalleryObject(in);
	}

	@Override
	public PhotoGalleryObject[] newArray(int size) {
		return new PhotoGalleryObject[size];
	}
}
