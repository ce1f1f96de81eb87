/*
 * Holds the data for one list entry as mutable fields, filled through setters and the add and put
 * methods and read through getters. Every field starts at a default: an empty string, zero, false,
 * or an empty collection. An instance can pass between Android components as a Parcelable.
 * writeToParcel writes a fixed sequence of fields, and the Parcel constructor reads them back in
 * that same sequence. Coordinates and distance arrive as text and are parsed when set; a parse
 * failure is logged and the old value is kept. isSameAs compares most fields one by one, and
 * equals is not overridden.
 */
package com.almetra.listview;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.almetra.m_commerce.AtomCodeModel;
import com.almetra.m_commerce.ProductModel;
import com.almetra.m_commerce.VariantGroupModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 列表項目資料，使用Parcelable的方式傳遞。
 */
public class ListviewObject implements Parcelable {
    private int position = 0;
    private String title = "";
    private String address = "";
    private String province = "";
    private String region = "";
    private String postalCode = "";
    private String phone = "";
    private String street = "";
    private Bundle extras = null;
    /**
     * Stored as the parsed text times 1,000,000, truncated to an int (see setLatitude); longitude
     * below follows the same rule.
     */
    private int latitude = 0;
    private int longitude = 0;
    private String openTime = "";
    private String closeTime = "";
    /**
     * Set only by parsing text in setDistance and compared with == in isSameAs.
     */
    private double distance = 0;
    /**
     * 店鋪分類
     */
    private String category = "";
    /**
     * 控制項目是否顯示
     */
    private boolean visible = true;
    /**
     * 店家暱稱
     */
    private String nickname = "";
    /**
     * 標記店家是否營業中
     */
    private boolean open = false;
    /**
     * 標記店家是否僅供外帶
     */
    private boolean pickupOnly = false;
    /**
     * 備忘錄
     */
    private String memo = "";
    private int rank = 0;
    /**
     * Order matters here: isSameAs compares these entries by index, and getImageUrl reads by
     * position.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private ArrayList<String> tags = new ArrayList<String>();
    /**
     * 所在城市
     */
    private String city = "";
    /**
     * 所在區域
     */
    private String ward = "";
    /**
     * 所在里別(鄰里)
     */
    private String district = "";
    /**
     * 景點標註或附近地標
     */
    private String landmark = "";
    /**
     * 店鋪駐點(名稱)
     */
    private String branch = "";
    /**
     * 店鋪經理(名稱)
     */
    private String manager = "";
    /**
     * 服務區(國家 & 地區)
     */
    private String serviceArea = "";
    /**
     * 店家類型，預設為 "basic"
     */
    private String type = "basic";
    /**
     * 店鋪子類別
     */
    private String subCategory = "";
    /**
     * 店鋪評分
     */
    private String rating = "0";
    private String reviewCount = "0";
    private String note = "";
    private String website = "";
    /**
     * 主圖
     */
    private String mainImage = "";
    /**
     * 展示縮圖
     */
    private String thumbnail = "";
    private String description = "";
    private String descriptionEn = "";
    private String openHours = "";
    private String summary = "";
    /**
     * 標語
     */
    private String tagline = "";
    private String subtitle = "";
    private String parking = "";
    private String payment = "";
    private String delivery = "";
    private String reservation = "";
    private String cuisine = "";
    private String priceRange = "";
    private String ratingText = "";
    private String remark = "";
    /**
     * favorite, selected and every collection from options through groups are neither written to
     * nor read from the parcel, so an unparceled copy holds their declared defaults.
     */
    private boolean favorite = false;
    private boolean selected = false;
    private ArrayList<AtomCodeModel> options = new ArrayList<AtomCodeModel>();
    private ArrayList<String> choices = new ArrayList<String>();
    /**
     * Hashtable rejects null keys and values with a NullPointerException, and putting an existing
     * key replaces its old value; the same holds for variants and groups.
     */
    private Hashtable<String, ProductModel> attributes = new Hashtable<String, ProductModel>();
    /**
     * 排序使用的欄位
     */
    private String sortKey = "";
    /**
     * 過濾欄位集合
     */
    private ArrayList<String> filters = new ArrayList<String>();
    /**
     * 產品款式集合
     */
    private Hashtable<String, VariantGroupModel> variants = new Hashtable<String, VariantGroupModel>();
    private Hashtable<String, ArrayList<String>> groups = new Hashtable<String, ArrayList<String>>();

    /**
     * Leaves every field at its declared default.
     */
    public ListviewObject() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong field.
     */
    ListviewObject(Parcel in) {
        position = in.readInt();
        // A null string that was written reads back as null, not as the empty default, and later
        // string comparisons in isSameAs must cope with that.
        title = in.readString();
        address = in.readString();
        province = in.readString();
        region = in.readString();
        postalCode = in.readString();
        phone = in.readString();
        street = in.readString();
        // A null extras written by writeBundle comes back as null.
        extras = in.readBundle();
        latitude = in.readInt();
        longitude = in.readInt();
        openTime = in.readString();
        closeTime = in.readString();
        distance = in.readDouble();
        category = in.readString();
        // Each boolean travels as one byte, with 1 for true and 0 for false; any other byte reads
        // as false.
        visible = in.readByte() == 1;
        open = in.readByte() == 1;
        pickupOnly = in.readByte() == 1;
        memo = in.readString();
        rank = in.readInt();
        // readList appends to the existing list, which is still empty at this point, so it ends up
        // holding the written elements in their original order.
        in.readList(imageUrls, List.class.getClassLoader());
        in.readList(tags, List.class.getClassLoader());
        city = in.readString();
        ward = in.readString();
        district = in.readString();
        landmark = in.readString();
        nickname = in.readString();
        branch = in.readString();
        manager = in.readString();
        serviceArea = in.readString();
        type = in.readString();
        subCategory = in.readString();
        rating = in.readString();
        reviewCount = in.readString();
        note = in.readString();
        website = in.readString();
        mainImage = in.readString();
        thumbnail = in.readString();
        description = in.readString();
        descriptionEn = in.readString();
        openHours = in.readString();
        summary = in.readString();
        tagline = in.readString();
        subtitle = in.readString();
        parking = in.readString();
        payment = in.readString();
        delivery = in.readString();
        reservation = in.readString();
        cuisine = in.readString();
        priceRange = in.readString();
        ratingText = in.readString();
        remark = in.readString();
    }

    public String getPhone() {
        return phone;
    }

    public void setStreet(String s) {
        street = s;
    }

    public String getNickname() {
        return nickname;
    }

    public void setMemo(String m) {
        memo = m;
    }

    public String getStreet() {
        return street;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public boolean isOpen() {
        return open;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public boolean isPickupOnly() {
        return pickupOnly;
    }

    public String getMemo() {
        return memo;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getType() {
        return type;
    }

    public void addChoice(String id) {
        this.choices.add(id);
    }

    public String getRating() {
        return rating;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void addFilter(String filter) {
        this.filters.add(filter);
    }

    public String getNote() {
        return note;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    /**
     * Counts every entry added through addChoice, and duplicates are counted separately.
     */
    public int getChoiceCount() {
        return this.choices.size();
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getCuisine() {
        return cuisine;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setReservation(String reservation) {
        this.reservation = reservation;
    }

    public String getReservation() {
        return reservation;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public String getRatingText() {
        return ratingText;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void putAttribute(String key, ProductModel value) {
        this.attributes.put(key, value);
    }

    public void putVariant(String key, VariantGroupModel variantGroup) {
        this.variants.put(key, variantGroup);
    }

    /**
     * The list is stored by reference, so later changes by the caller show up in this object.
     */
    public void putGroup(String key, ArrayList<String> value) {
        this.groups.put(key, value);
    }

    /**
     * Replaces the whole list by reference; it is not copied.
     */
    public void setOptions(ArrayList<AtomCodeModel> options) {
        this.options = options;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Compares title through parking, coordinates, distance, flags, rank, image URLs and extras.
     * position, type, subCategory, descriptionEn, openHours, summary, tagline, subtitle, tags,
     * favorite, selected and the collections are not compared. Returns false at the first
     * mismatch.
     */
    public boolean isSameAs(ListviewObject other) {
        boolean same = false;
        // other must not be null. A null string on other's side throws a NullPointerException,
        // while a null string on this side only makes that equals call false. The && chain stops
        // at the first mismatch, and the size check guards the index loop below.
        if (other.getTitle().equals(this.title)
                && other.getAddress().equals(this.address)
                && other.getProvince().equals(this.province)
                && other.getRegion().equals(this.region)
                && other.getPostalCode().equals(this.postalCode)
                && other.getPhone().equals(this.phone)
                && other.getNickname().equals(this.nickname)
                && other.getStreet().equals(this.street)
                && other.getOpenTime().equals(this.openTime)
                && other.getCloseTime().equals(this.closeTime)
                && other.getCategory().equals(this.category)
                && other.getMemo().equals(this.memo)
                && other.getLatitude() == this.latitude
                && other.getLongitude() == this.longitude
                && other.getDistance() == this.distance
                && other.isVisible() == this.visible
                && other.isOpen() == this.open
                && other.isPickupOnly() == this.pickupOnly
                && other.getRank() == this.rank
                && other.getCity().equals(this.city)
                && other.getWard().equals(this.ward)
                && other.getDistrict().equals(this.district)
                && other.getLandmark().equals(this.landmark)
                && other.getBranch().equals(this.branch)
                && other.getManager().equals(this.manager)
                && other.getServiceArea().equals(this.serviceArea)
                && other.getRating().equals(this.rating)
                && other.getReviewCount().equals(this.reviewCount)
                && other.getNote().equals(this.note)
                && other.website.equals(this.website)
                && other.mainImage.equals(this.mainImage)
                && other.thumbnail.equals(this.thumbnail)
                && other.description.equals(this.description)
                && other.ratingText.equals(this.ratingText)
                && other.remark.equals(this.remark)
                && other.payment.equals(this.payment)
                && other.delivery.equals(this.delivery)
                && other.reservation.equals(this.reservation)
                && other.cuisine.equals(this.cuisine)
                && other.priceRange.equals(this.priceRange)
                && other.parking.equals(this.parking)
                && this.imageUrls.size() == other.getImageUrls().size()) {
            // i follows the position in other's list, and the sizes already match, so
            // getImageUrl(i) stays in range. For example, ["a","b"] against ["a","c"] matches at
            // index 0 and fails at index 1, which gives false.
            int i = 0;
            same = true;
            for (String imageUrl : this.imageUrls) {
                if (!other.getImageUrl(i).equals(imageUrl)) {
                    same = false;
                    break;
                } else {
                    i++;
                }
            }
            // Extras match when both are null, or when other's Bundle equals this one. Bundle does
            // not override equals, so two distinct Bundles with the same contents count as
            // different.
            if (same) {
                if (other.getExtras() == null) {
                    if (this.extras != null) {
                        same = false;
                    }
                } else {
                    if (!other.getExtras().equals(this.extras)) {
                        same = false;
                    }
                }
            }
        }
        return same;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * English text of the item's "desc" (its Thai text is the remark).
     */
    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to size minus 1.
     */
    public String getImageUrl(int index) {
        return this.imageUrls.get(index);
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setPickupOnly(boolean pickupOnly) {
        this.pickupOnly = pickupOnly;
    }

    public String getCity() {
        return city;
    }

    public void setOpenHours(String openHours) {
        this.openHours = openHours;
    }

    public String getWard() {
        return ward;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBranch() {
        return branch;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getManager() {
        return manager;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public int getRank() {
        return rank;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public int getPosition() {
        return position;
    }

    public void addImageUrl(String imageUrl) {
        this.imageUrls.add(imageUrl);
    }

    /**
     * Returns the live internal list, so changes made through it alter this object and what
     * isSameAs sees.
     */
    public ArrayList<String> getImageUrls() {
        return this.imageUrls;
    }

    public void addTag(String tag) {
        this.tags.add(tag);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Parses the text as a float, scales it by 1,000,000 and truncates toward zero. For example,
     * "25.5" gives 25500000 and "-0.5" gives -500000. A float holds only about seven significant
     * digits, so the low digits may not match the text. Results beyond the int range clamp to
     * Integer.MAX_VALUE or MIN_VALUE.
     */
    public void setLatitude(String lat) {
        try {
            this.latitude = (int) (Float.parseFloat(lat)*1E6);
        }
        catch (Exception e) {
            // Text that does not parse, including null, lands here and latitude keeps its previous
            // value. Some exceptions carry no message, which is why there are two log forms.
            if (e.getMessage() != null)
                Log.e("Detail Adapter error", "ListviewObject.set_lat error : " + e.getMessage());
            else
                Log.e("Detail Adapter error", "ListviewObject.set_lat error.");
        }
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * Uses the same scaling, clamping and failure handling as setLatitude.
     */
    public void setLongitude(String lng) {
        try {
            this.longitude = (int) (Float.parseFloat(lng)*1E6);
        }
        catch (Exception e) {
            if (e.getMessage() != null)
                Log.e("Detail Adapter error", "ListviewObject.set_lng error : " + e.getMessage());
            else
                Log.e("Detail Adapter error", "ListviewObject.set_lng error.");
        }
    }

    @Override
    public String toString() {
        // Appends Object's default class-and-hash text, so two items with equal street and phone
        // still print differently.
        return street + "," + phone + " : " + super.toString();
    }

    public int getLatitude() {
        return this.latitude;
    }

    public void setOpenTime(String time) {
        this.openTime = time;
    }

    public int getLongitude() {
        return this.longitude;
    }

    public void setCloseTime(String time) {
        this.closeTime = time;
    }

    public String getOpenTime() {
        return this.openTime;
    }

    /**
     * Double.parseDouble trims surrounding whitespace, so " 1.25 " gives 1.25. Unparseable or null
     * text is logged, and the earlier distance is kept.
     */
    public void setDistance(String distance) {
        try {
            this.distance = Double.parseDouble(distance);
        }
        catch (Exception e) {
            if (e.getMessage() != null)
                Log.e("Detail Adapter error", "ListviewObject.set_distance error : " + e.getMessage());
            else
                Log.e("Detail Adapter error", "ListviewObject.set_distance error.");
        }
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ListviewObject> CREATOR = new ListviewObjectCreator();

    /**
     * Returning 0 reports no special contents, such as file descriptors, to the parcel machinery.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the parcel format that the Parcel constructor reads back field for field,
     * so any change here needs the same change there; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(position);
        out.writeString(title);
        out.writeString(address);
        out.writeString(province);
        out.writeString(region);
        out.writeString(postalCode);
        out.writeString(phone);
        out.writeString(street);
        // writeBundle accepts a null extras and records it so that it reads back as null.
        out.writeBundle(extras);
        out.writeInt(latitude);
        out.writeInt(longitude);
        out.writeString(openTime);
        out.writeString(closeTime);
        out.writeDouble(distance);
        out.writeString(category);
        out.writeByte((byte) (visible ? 1 : 0));
        out.writeByte((byte) (open ? 1 : 0));
        out.writeByte((byte) (pickupOnly ? 1 : 0));
        out.writeString(memo);
        out.writeInt(rank);
        // writeList records each element together with its type, and these lists hold Strings.
        out.writeList(imageUrls);
        out.writeList(tags);
        out.writeString(city);
        out.writeString(ward);
        out.writeString(district);
        out.writeString(landmark);
        out.writeString(nickname);
        out.writeString(branch);
        out.writeString(manager);
        out.writeString(serviceArea);
        out.writeString(type);
        out.writeString(subCategory);
        out.writeString(rating);
        out.writeString(reviewCount);
        out.writeString(note);
        out.writeString(website);
        out.writeString(mainImage);
        out.writeString(thumbnail);
        out.writeString(description);
        out.writeString(descriptionEn);
        out.writeString(openHours);
        out.writeString(summary);
        out.writeString(tagline);
        out.writeString(subtitle);
        out.writeString(parking);
        out.writeString(payment);
        out.writeString(delivery);
        out.writeString(reservation);
        out.writeString(cuisine);
        out.writeString(priceRange);
        out.writeString(ratingText);
        out.writeString(remark);
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getDistance() {
        return distance;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCategory() {
        return category;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
