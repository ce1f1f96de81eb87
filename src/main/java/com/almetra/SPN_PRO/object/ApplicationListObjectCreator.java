/*
 * Rebuilds ApplicationListObject instances from a Parcel; the untyped Creator methods delegate to
 * typed helpers so callers receive ApplicationListObject values.
 */
package com.almetra.SPN_PRO.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ApplicationListObjectCreator implements Parcelable.Creator {
    public ApplicationListObject readFromParcel(Parcel in){
        ApplicationListObject mydata = new ApplicationListObject(in);
        return mydata;
    }

    /**
     * Every slot starts out null, and a negative size throws.
     */
    public ApplicationListObject[] createArray(int size){
        return new ApplicationListObject[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
