/*
 * Room entity for one row of the favoritelist table, holding a template's display and download
 * data. favoriteId is the primary key and is not generated, so whoever inserts a favorite must set
 * it. Most fields have explicit column names, while userName, views and created carry only Gson
 * names, so Room stores them under their field names. FavoriteAdapter copies each row into a
 * TemplateModel for preview and deletes the row on remove.
 */
package com.brisario.musicvideo.photovideomaker.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "favoritelist")
public class FavoriteTemplate {

    @PrimaryKey
    int favoriteId;

    @ColumnInfo(name = "title")
    String title;
    @ColumnInfo(name = "code")
    String code;
    @ColumnInfo(name = "video_link")
    String videoLink;
    @ColumnInfo(name = "thumb_link")
    String thumbLink;
    @ColumnInfo(name = "group")
    String group;
    /**
     * Kept as a String; FavoriteAdapter passes it unchanged to TemplateModel.setResImageNum.
     */
    @ColumnInfo(name = "no_of_image")
    String noOfImage;

    @ColumnInfo(name = "category")
    String category;

    @ColumnInfo(name = "zip_link")
    String zipLink;
    @ColumnInfo(name = "template_json")
    String templateJson;
    @SerializedName("user_name")
    String userName;
    @SerializedName("views")
    int views;
    /**
     * An int, copied unchanged into the preview model by FavoriteAdapter.
     */
    @SerializedName("created")
    int created;

    /**
     * A no-argument constructor that Room can use to build rows before filling the fields.
     */
    public FavoriteTemplate() {
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getZipLink() {
        return zipLink;
    }

    public void setZipLink(String zipLink) {
        this.zipLink = zipLink;
    }

    public String getTemplateJson() {
        return templateJson;
    }

    public void setTemplateJson(String templateJson) {
        this.templateJson = templateJson;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getNoOfImage() {
        return noOfImage;
    }

    public void setNoOfImage(String noOfImage) {
        this.noOfImage = noOfImage;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }


    public String getThumbLink() {
        return thumbLink;
    }

    public void setThumbLink(String thumbLink) {
        this.thumbLink = thumbLink;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
