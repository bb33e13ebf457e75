package com.brisario.musicvideo.photovideomaker;

public class AppConstants {
    /**
     * Onboarding auto-advance: the first page change after DELAY_MS, then one every PERIOD_MS.
     */
    public static final int DELAY_MS = 3000;
    public static final int PERIOD_MS = 3000;
    /**
     * Crop ratio (width / height) used when a caller gives none.
     */
    public static final float ASPECT_RATIO = 1f;
    /**
     * Intent extra: paths already used in the video, marked in the picker.
     */
    public static final String IMAGES_PATH_KEY = "images_path";
}
