/*
 * Gson target for a paged template reply that can carry records under both "msg" and "records",
 * together with code, have_next_page and total.
 */
package com.brisario.musicvideo.photovideomaker.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TemplateResponse {
    @SerializedName("code")
    String code;
    /**
     * Kept as text rather than a boolean; a missing key leaves null.
     */
    @SerializedName("have_next_page")
    String have_next_page;
    /**
     * Either list stays null when its key is absent, so callers must check before iterating.
     */
    @SerializedName("msg")
    public ArrayList<TemplateModel> msg;

    @SerializedName("records")
    public ArrayList<TemplateModel> records;

    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("total")
    int total;

    public String getCode() {
        return code;
    }

    public String getHave_next_page() {
        return have_next_page;
    }

    public ArrayList<TemplateModel> getMsg() {
        return msg;
    }

    public ArrayList<TemplateModel> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHave_next_page(String have_next_page) {
        this.have_next_page = have_next_page;
    }


    public void setMsg(ArrayList<TemplateModel> msg) {
        this.msg = msg;
    }

    public void setRecords(ArrayList<TemplateModel> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
