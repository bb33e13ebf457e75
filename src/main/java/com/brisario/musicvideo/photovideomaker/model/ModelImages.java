package com.brisario.musicvideo.photovideomaker.model;

import java.util.ArrayList;

public class ModelImages {
    ArrayList<String> alImagePath;
    String str_folder;

    /**
     * Leaves both fields null, so getAlImagePath() returns null until a list is set.
     */
    public ModelImages() {
    }

    public ArrayList<String> getAlImagePath() {
        return alImagePath;
    }

    public String getStr_folder() {
        return str_folder;
    }

    public void setAlImagePath(ArrayList<String> alImagePath) {
        this.alImagePath = alImagePath;
    }

    public void setStr_folder(String str_folder) {
        this.str_folder = str_folder;
    }

    /**
     * Keeps the given list itself, so later changes to that list show through getAlImagePath().
     */
    public ModelImages(String str_folder, ArrayList<String> alImagePath) {
        this.str_folder = str_folder;
        this.alImagePath = alImagePath;
    }
}
