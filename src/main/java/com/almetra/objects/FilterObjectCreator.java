/*
 * Parcel creator for FilterObject. createFromParcel and newArray forward to typed helpers that
 * call the FilterObject Parcel constructor or allocate a FilterObject array of the requested size.
 */
package com.almetra.objects;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterObjectCreator implements Parcelable.Creator{

    public FilterObject createFilterObject(Parcel in) {
        return new FilterObject(in);
    }

    public FilterObject[] newFilterObjectArray(int size) {
        return new FilterObject[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFilterObject(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newFilterObjectArray(size);
    }
}
