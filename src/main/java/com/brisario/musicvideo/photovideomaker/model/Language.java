/*
 * Holds one selectable language entry with a code, display name, optional icon id and a chosen
 * flag that callers flip with setChoose.
 */
package com.brisario.musicvideo.photovideomaker.model;

public class Language {
    private int idIcon;
    private String code;
    private String name;
    /**
     * Package-private, so classes in this package can read the flag directly as well as through
     * isChoose().
     */
    boolean isChoose;

    /**
     * Leaves idIcon at 0, so getIdIcon returns 0 for entries built without an icon.
     */
    public Language(String code, String name, boolean isChoose) {
        this.code = code;
        this.name = name;
        this.isChoose = isChoose;
    }

    public Language(String code, String name, int idIcon, boolean isChoose) {
        this.code = code;
        this.name = name;
        this.idIcon = idIcon;
        this.isChoose = isChoose;
    }
    public String getCode() {
        return this.code;
    }

    public int getIdIcon() {
        return this.idIcon;
    }

    public String getName() {
        return this.name;
    }

    public boolean isChoose() {
        return this.isChoose;
    }

    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdIcon(int idIcon) {
        this.idIcon = idIcon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
