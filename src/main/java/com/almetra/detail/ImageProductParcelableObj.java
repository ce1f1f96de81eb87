/*
 * Parcelable wrapper around one image path string, empty by default. CREATOR rebuilds it through
 * the Parcel constructor, which reads the single string that writeToParcel wrote.
 */
package com.almetra.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product image path, passed to the image pager popup through a Parcel ("passed_object").
 */
public class ImageProductParcelableObj implements Parcelable {

	public static final Parcelable.Creator<ImageProductParcelableObj> CREATOR = new Parcelable.Creator<ImageProductParcelableObj>() {
		@Override
		public ImageProductParcelableObj createFromParcel(Parcel in) {
			return new ImageProductParcelableObj(in);
		}

		@Override
		public ImageProductParcelableObj[] newArray(int size) {
			// Returns an array of the given size with every slot null.
			return new ImageProductParcelableObj[size];
		}
	};

	private String imagePath = "";

	public ImageProductParcelableObj() {
	}

	ImageProductParcelableObj(Parcel in) {
		// A path written as null is read back as null, not the empty default.
		this.imagePath = in.readString();
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(imagePath);
	}
}
