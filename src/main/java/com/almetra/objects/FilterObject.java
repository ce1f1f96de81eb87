package com.almetra.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One category of a list filter (id, name and whether it is chosen), passed between the list
 * pages and the category popup through a Parcel.
 */
public class FilterObject implements Parcelable {

    /**
     * Rebuilds instances through the package-private Parcel constructor.
     */
    public static final Parcelable.Creator<FilterObject> CREATOR = new FilterObjectCreator();

    private String id = "";
    private String name = "";
    private String selected = "false";

    public FilterObject() {
    }

    /**
     * Read order must match writeToParcel exactly.
     */
    FilterObject(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.selected = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * "true" or "false".
     */
    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(selected);
    }
}
