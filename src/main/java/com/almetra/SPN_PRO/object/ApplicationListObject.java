/*
 * Parcelable holder of one app's thirteen string fields, each empty by default, with a getter and
 * setter for each. writeToParcel and the Parcel constructor move the fields in one fixed order, so
 * any added field must go in the same place in both.
 */
package com.almetra.SPN_PRO.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app of the partner's app list (app_key_list entry), parcelled to the detail page.
 */
public class ApplicationListObject implements Parcelable {
	/**
	 * Android looks up this static field by name to rebuild the object from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new ApplicationListObjectCreator();

	private String app = "";
	private String icon = "";
	private String status = "";
	private String packageName = "";
	private String dateSubmited = "";
	private String packageExpire = "";
	private String latestUpdate = "";
	private String version = "";
	private String versionSubmited = "";
	private String dateCreated = "";
	private String name = "";
	private String key = "";
	private String keyQr = "";

	public ApplicationListObject() {
	}

	/**
	 * Reads must follow writeToParcel's order exactly: swapping two reads would put, for example,
	 * the icon path into app. A field written as null comes back null, not the empty default.
	 */
	public ApplicationListObject(Parcel in) {
		app = in.readString();
		icon = in.readString();
		status = in.readString();
		packageName = in.readString();
		dateSubmited = in.readString();
		packageExpire = in.readString();
		latestUpdate = in.readString();
		version = in.readString();
		versionSubmited = in.readString();
		dateCreated = in.readString();
		name = in.readString();
		key = in.readString();
		keyQr = in.readString();
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is not used; each field is written as a string in the order the Parcel
	 * constructor reads it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(app);
		dest.writeString(icon);
		dest.writeString(status);
		dest.writeString(packageName);
		dest.writeString(dateSubmited);
		dest.writeString(packageExpire);
		dest.writeString(latestUpdate);
		dest.writeString(version);
		dest.writeString(versionSubmited);
		dest.writeString(dateCreated);
		dest.writeString(name);
		dest.writeString(key);
		dest.writeString(keyQr);
	}

	public String getApp() { return app; }
	public void setApp(String app) { this.app = app; }
	public String getIcon() { return icon; }
	public void setIcon(String icon) { this.icon = icon; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	/**
	 * The package name is kept in packageName, because a field cannot be named package, which is a
	 * Java keyword.
	 */
	public String getPackage() { return packageName; }
	public void setPackage(String packageName) { this.packageName = packageName; }
	public String getDateSubmited() { return dateSubmited; }
	public void setDateSubmited(String dateSubmited) { this.dateSubmited = dateSubmited; }
	public String getPackageExpire() { return packageExpire; }
	public void setPackageExpire(String packageExpire) { this.packageExpire = packageExpire; }
	public String getLatestUpdate() { return latestUpdate; }
	public void setLatestUpdate(String latestUpdate) { this.latestUpdate = latestUpdate; }
	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getVersionSubmited() { return versionSubmited; }
	public void setVersionSubmited(String versionSubmited) { this.versionSubmited = versionSubmited; }
	public String getDateCreated() { return dateCreated; }
	public void setDateCreated(String dateCreated) { this.dateCreated = dateCreated; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getKey() { return key; }
	public void setKey(String key) { this.key = key; }
	public String getKeyQr() { return keyQr; }
	public void setKeyQr(String keyQr) { this.keyQr = keyQr; }
}
