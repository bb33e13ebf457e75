package com.brisario.musicvideo.photovideomaker.model;

import java.util.ArrayList;

public class ModelImages {
    ArrayList<String> imagePaths;
    String folderName;

    /**
     * Leaves both fields null, so getImagePaths() returns null until a list is set.
     */
    public ModelImages() {
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Keeps the given list itself, so later changes to that list show through getImagePaths().
     */
    public ModelImages(String folderName, ArrayList<String> imagePaths) {
        this.folderName = folderName;
        this.imagePaths = imagePaths;
    }
}
