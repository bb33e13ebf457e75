/*
 * Carries one chosen image's path, origin path, pixel size and a cropping flag. It is
 * Serializable, so it can be written with Java serialization.
 */
package com.brisario.musicvideo.photovideomaker.model;

import java.io.Serializable;

public class SelectImageModel implements Serializable {
    int height;
    /**
     * Defaults to an empty string while path starts null, so an unset originPath reads as "" and
     * an unset path reads as null. Width and height start at 0 and isCropping at false.
     */
    String originPath = "";
    String path;
    int width;
    boolean isCropping = false;

    public int getHeight() {
        return height;
    }

    public String getOriginPath() {
        return originPath;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCropping() {
        return isCropping;
    }

    public void setCropping(boolean isCropping) {
        this.isCropping = isCropping;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
