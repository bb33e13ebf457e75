/*
 * Gson fills the three fields from the JSON keys id, category and image. Only category is read
 * back, through its getter.
 */
package com.brisario.musicvideo.photovideomaker.model;

import com.google.gson.annotations.SerializedName;

/**
 * One template category of getallcategory.php; screens use its name.
 */
public class CategoryImg {
    @SerializedName("id")
    String id;
    @SerializedName("category")
    String category;
    @SerializedName("image")
    String image;

    public CategoryImg(String id, String category, String image) {
        this.id = id;
        this.category = category;
        this.image = image;
    }

    public String getCategory() {
        return category;
    }
}
