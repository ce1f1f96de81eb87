/*
 * Rebuilds AlbumGalleryObject instances from a Parcel and makes arrays of them. The
 * Parcelable.Creator methods return plain Object types and delegate to the typed helpers.
 */
package com.almetra.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class AlbumGalleryObjectCreator implements Parcelable.Creator {
    public AlbumGalleryObject createAlbumObject(Parcel p) {
        return new AlbumGalleryObject(p);
    }

    public AlbumGalleryObject[] createAlbumArray(int size) {
        return new AlbumGalleryObject[size];
    }

    @Override
    public Object createFromParcel(Parcel p) {
        return createAlbumObject(p);
    }

    @Override
    public Object[] newArray(int size) {
        return createAlbumArray(size);
    }
}
