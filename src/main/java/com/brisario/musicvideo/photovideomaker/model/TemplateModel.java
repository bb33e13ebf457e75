/*
 * Gson target for one template record, whose fields take the JSON keys named in each
 * SerializedName annotation. It is Serializable, so a whole record can be written with Java
 * serialization, and every accessor just reads or writes one field.
 */
package com.brisario.musicvideo.photovideomaker.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateModel implements Serializable {
    @SerializedName("category")
    String category;
    @SerializedName("code")
    String code;
    /**
     * An int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("created")
    int created;
    @SerializedName("group")
    String group;
    @SerializedName("id")
    String id;

    /**
     * Stored as text under no_of_image. Callers that need a count must parse it, and a missing key
     * gives null.
     */
    @SerializedName("no_of_image")
    String resImageNum;

    /**
     * Kept as a raw string from template_json; this class does not parse it.
     */
    @SerializedName("template_json")
    String template_json;

    @SerializedName("thumb_link")
    String thumb_link;
    @SerializedName("title")
    String title;

    @SerializedName("user_name")
    String user_name;
    @SerializedName("video_link")
    String video_link;
    /**
     * Like created, an int that stays 0 when the key is missing.
     */
    @SerializedName("views")
    int views;
    @SerializedName("zip_link")
    String zip_link;


    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public int getCreated() {
        return created;
    }

    public String getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public String getResImageNum() {
        return resImageNum;
    }

    /**
     * The getter's name differs in case from the field, but it returns template_json unchanged.
     */
    public String getTemplate_Json() {
        return template_json;
    }

    public String getThumb_link() {
        return thumb_link;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVideo_link() {
        return video_link;
    }

    public int getViews() {
        return views;
    }

    public String getZip_link() {
        return zip_link;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResImageNum(String resImageNum) {
        this.resImageNum = resImageNum;
    }

    public void setTemplate_Json(String template_json) {
        this.template_json = template_json;
    }

    public void setThumb_link(String thumb_link) {
        this.thumb_link = thumb_link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setZip_link(String zip_link) {
        this.zip_link = zip_link;
    }
}
