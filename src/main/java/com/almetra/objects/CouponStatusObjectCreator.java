/*
 * Rebuilds CouponStatusObject instances from a Parcel as its CREATOR. The untyped
 * Parcelable.Creator methods forward to typed helpers that call the package-private constructor or
 * allocate a typed array.
 */
package com.almetra.objects;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponStatusObjectCreator implements Parcelable.Creator {
    public CouponStatusObject createCouponStatus(Parcel in) {
        return new CouponStatusObject(in);
    }

    public CouponStatusObject[] newCouponStatusArray(int size) {
        return new CouponStatusObject[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createCouponStatus(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newCouponStatusArray(size);
    }
}
