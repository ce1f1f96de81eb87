/*
 * Parcelable album holding an ordered list of PhotoGalleryObject entries. writeToParcel writes the
 * list as a typed list, and the Parcel constructor reads it back into the empty photos list in the
 * same order.
 */
package com.almetra.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One album's photos, passed to GalleryDetailActivity in a Parcel.
 */
public class AlbumGalleryObject implements Parcelable {
    private final ArrayList<PhotoGalleryObject> photos = new ArrayList<PhotoGalleryObject>();

    public AlbumGalleryObject() {
    }

    AlbumGalleryObject(Parcel p) {
        p.readTypedList(photos, PhotoGalleryObject.CREATOR);
    }

    public void addPhoto(PhotoGalleryObject photo) {
        photos.add(photo);
    }

    /**
     * Returns the live list, so changes made through it change this album.
     */
    public List<PhotoGalleryObject> getPhotos() {
        return photos;
    }

    public int getPhotoCount() {
        return photos.size();
    }

    public PhotoGalleryObject getPhoto(int index) {
        // An index outside 0 to getPhotoCount() - 1 throws IndexOutOfBoundsException.
        return photos.get(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(photos);
    }

    public static final Parcelable.Creator CREATOR = new AlbumGalleryObjectCreator();
}
