/*
 * Gson target for a single template reply, in which "msg" is one TemplateModel object rather than
 * a list and "code" is kept as text.
 */
package com.brisario.musicvideo.photovideomaker.model;

import com.google.gson.annotations.SerializedName;

public class TemplateInfoResponse {
    @SerializedName("code")
    String code;

    @SerializedName("msg")
    public TemplateModel msg;

    public String getCode() {
        return code;
    }

    public TemplateModel getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(TemplateModel msg) {
        this.msg = msg;
    }
}
