/*
 * Wraps either a template or an ad object for one list row, with type telling which one a
 * constructor filled.
 */
package com.brisario.musicvideo.photovideomaker.model;

import com.ads.control.a.f.e_2;

public class StoryModel {
    e_2 apNativeAd;
    int type;
    TemplateModel templateModel;
    public static final  int TYPE_TEMPLATE = 1;
    public static final  int TYPE_AD = 2;
    /**
     * Sets type to TYPE_TEMPLATE (1) and leaves apNativeAd null.
     */
    public  StoryModel(TemplateModel templateModel){
        this.templateModel = templateModel;
        type = TYPE_TEMPLATE;
    }

    public e_2 getApNativeAd() {
        return this.apNativeAd;
    }

    public TemplateModel getTemplateModel() {
        return this.templateModel;
    }

    public int getType() {
        return this.type;
    }

    public void setApNativeAd(e_2 apNativeAd) {
        this.apNativeAd = apNativeAd;
    }

    public void setTemplateModel(TemplateModel templateModel) {
        this.templateModel = templateModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets type to TYPE_AD (2) and leaves templateModel null. setType can later change type
     * without touching either object.
     */
    public StoryModel(e_2 apNativeAd) {
        this.apNativeAd = apNativeAd;
        this.type = TYPE_AD;
    }

}
