/*
 * Gson target for a category list reply. The JSON "msg" array fills msg and "code" fills code, and
 * either stays null when its key is absent.
 */
package com.brisario.musicvideo.photovideomaker.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse {
    @SerializedName("msg")
    public ArrayList<CategoryImg> msg;

    @SerializedName("code")
    String code;

    public String getCode() {
        return code;
    }

    public ArrayList<CategoryImg> getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(ArrayList<CategoryImg> msg) {
        this.msg = msg;
    }

}
