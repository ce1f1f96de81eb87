/*
 * Parcelable holder for one photo's text fields and image URLs. writeToParcel and the Parcel
 * constructor move eight strings in one fixed order, and CREATOR lets Android rebuild instances
 * from a Parcel.
 */
package com.almetra.gallery;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoGalleryObject implements Parcelable {
    private String title;
    private String description;
    private String imageUrl;
    private String thumbnailUrl;
    private String author;
    private String date;
    private String link;
    private String location;
    private String owner;

    /**
     * Every field starts as an empty string except imageUrl, which stays null until setImageUrl is
     * called.
     */
    public PhotoGalleryObject() {
        setTitle("");
        setDescription("");
        setThumbnailUrl("");
        setDate("");
        setAuthor("");
        setLink("");
        setLocation("");
        setOwner("");
    }

    public void setImageUrl(String url){
        imageUrl = url;
    }
    public void setTitle(String ttl){
        title = ttl;
    }
    public void setDescription(String desc) {
        description = desc;
    }
    public void setThumbnailUrl(String thumb) {
        thumbnailUrl = thumb;
    }
    public void setDate(String d) {
        date = d;
    }
    public void setAuthor(String a) {
        author = a;
    }
    public void setLink(String l) {
        link = l;
    }
    public void setLocation(String loc) {
        location = loc;
    }
    public void setOwner(String own) {
        owner = own;
    }

    public String getImageUrl(){
        return imageUrl;
    }
    public String getThumbnailUrl(){
        return thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // imageUrl is not written, so a copy rebuilt from the parcel has a null imageUrl. Any new
        // field must be added at the same position here and in the Parcel constructor.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbnailUrl);
        dest.writeString(date);
        dest.writeString(author);
        dest.writeString(link);
        dest.writeString(location);
        dest.writeString(owner);
    }

    PhotoGalleryObject(Parcel p) {
        // Reads the strings in exactly the order writeToParcel wrote them; a mismatch would shift
        // values into the wrong fields.
        title = p.readString();
        description = p.readString();
        thumbnailUrl = p.readString();
        date = p.readString();
        author = p.readString();
        link = p.readString();
        location = p.readString();
        owner = p.readString();
    }

    public static final Parcelable.Creator<PhotoGalleryObject> CREATOR = new PhotoGalleryObjectCreator();
}
