/*
 * Keeps one process-wide object holding what the AI screens share: the picked photo, the screen it
 * was picked for, generated image bytes and the chosen model. It also lists device photos from
 * MediaStore for the picker. loadImageFolders and queryImagesInPath both read paths through
 * queryImagePaths, newest DATE_ADDED first, and then group or filter them by parent directory.
 */
package com.main.coreai.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.main.coreai.api.AiModel;
import com.main.coreai.picker.ImageFolder;
import com.main.coreai.picker.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared between the AI screens: the picked photo, the screen it was picked for, and the last
 * generated image with its style.
 */
public class GalleryState {
    private static final GalleryState INSTANCE = new GalleryState();

    private ImageItem selectedImage;
    private boolean selectionActive;
    private Screen currentScreen;
    private byte[] imageBytes;
    private AiModel selectedModel;

    public static GalleryState getInstance() {
        return INSTANCE;
    }

    /**
     * Clears all five fields at once.
     */
    public void reset() {
        selectedImage = null;
        selectionActive = false;
        currentScreen = null;
        imageBytes = null;
        selectedModel = null;
    }

    public ImageItem getSelectedImage() {
        return selectedImage;
    }

    /**
     * A photo set here is waiting to be picked up by the screen it was selected for.
     */
    public void setSelectedImage(ImageItem image) {
        selectedImage = image;
        // Setting a photo raises the flag and setting null lowers it. clearSelectionActive lowers
        // it but keeps the photo, so hasSelectedImage can be true while isSelectionActive is
        // false.
        selectionActive = image != null;
    }

    public boolean hasSelectedImage() {
        return selectedImage != null;
    }

    public boolean isSelectionActive() {
        return selectionActive;
    }

    public void clearSelectionActive() {
        selectionActive = false;
    }

    public Screen getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(Screen screen) {
        currentScreen = screen;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] bytes) {
        imageBytes = bytes;
    }

    public AiModel getSelectedModel() {
        return selectedModel;
    }

    public void setSelectedModel(AiModel model) {
        selectedModel = model;
    }

    /**
     * The folders holding photos, newest photo first; each folder's cover is its newest photo.
     */
    public ArrayList<ImageFolder> loadImageFolders(Context context) {
        // Insertion order keeps folders sorted by their newest photo. For example, paths /a/1,
        // /b/2, /a/3 (newest first) give folder /a with cover /a/1 and count 2, then /b with cover
        // /b/2 and count 1.
        Map<String, ArrayList<String>> folders = new LinkedHashMap<>();
        for (String path : queryImagePaths(context, null, null)) {
            String parent = new File(path).getParent();
            if (parent == null) continue;
            ArrayList<String> photos = folders.get(parent);
            if (photos == null) {
                photos = new ArrayList<>();
                folders.put(parent, photos);
            }
            photos.add(path);
        }
        ArrayList<ImageFolder> result = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String>> entry : folders.entrySet()) {
            // get(0) is the folder's newest photo; each list holds at least one path, since a list
            // is made only to hold one.
            result.add(new ImageFolder(entry.getKey(), new File(entry.getKey()).getName(),
                    entry.getValue().get(0), entry.getValue().size()));
        }
        return result;
    }

    /**
     * The photos directly inside the folder at path, newest first.
     */
    public ArrayList<ImageItem> queryImagesInPath(Context context, String path) {
        ArrayList<ImageItem> result = new ArrayList<>();
        // The LIKE narrows the query to the folder's tree; the parent check below drops photos in
        // subfolders.
        for (String photo : queryImagePaths(context, MediaStore.Images.Media.DATA + " LIKE ?",
                new String[]{path + File.separator + "%"})) {
            if (path.equals(new File(photo).getParent())) result.add(new ImageItem(photo));
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    private ArrayList<String> queryImagePaths(Context context, String selection, String[] args) {
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor gives an empty list; the try block closes a non-null one.
            if (cursor == null) return paths;
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column projected; rows with no path are skipped.
                String path = cursor.getString(0);
                if (path != null) paths.add(path);
            }
        }
        return paths;
    }
}
