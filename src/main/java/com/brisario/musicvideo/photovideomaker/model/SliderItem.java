/*
 * Gson target for one banner entry, where each banner_* JSON key fills the matching slider* field.
 * The getters and setters only read and write those fields.
 */
package com.brisario.musicvideo.photovideomaker.model;

import com.google.gson.annotations.SerializedName;

public class SliderItem {

    /**
     * The fields are public as well as exposed by getters. A field whose key is missing from the
     * JSON stays null.
     */
    @SerializedName("banner_category")
    public String sliderCategory;

    @SerializedName("banner_image")
    public String sliderImage;

    @SerializedName("banner_name")
    public String sliderName;

    @SerializedName("banner_type")
    public String sliderType;

    @SerializedName("banner_url")
    public String sliderUrl;

    public String getSliderCategory() {
        return this.sliderCategory;
    }

    public String getSliderImage() {
        return this.sliderImage;
    }

    public String getSliderName() {
        return this.sliderName;
    }

    public String getSliderType() {
        return this.sliderType;
    }

    public String getSliderUrl() {
        return this.sliderUrl;
    }

    public void setSliderCategory(String sliderCategory) {
        this.sliderCategory = sliderCategory;
    }

    public void setSliderImage(String sliderImage) {
        this.sliderImage = sliderImage;
    }

    public void setSliderName(String sliderName) {
        this.sliderName = sliderName;
    }

    public void setSliderType(String sliderType) {
        this.sliderType = sliderType;
    }

    public void setSliderUrl(String sliderUrl) {
        this.sliderUrl = sliderUrl;
    }
}
