/*
 * Serializable product record whose fields (title, subtitle, image URL, description, start date,
 * end date and status) are plain strings that start empty. Being Serializable, it can be passed
 * whole, for example as an Intent extra.
 */
package com.almetra.objects;

import java.io.Serializable;

public class ProductInfo implements Serializable{

    private String title = "";
    private String subtitle = "";
    private String imageUrl = "";
    private String description = "";
    /**
     * Start and end dates are stored as unparsed strings; the setters check no format.
     */
    private String startDate = "";
    private String endDate = "";
    private String status = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
