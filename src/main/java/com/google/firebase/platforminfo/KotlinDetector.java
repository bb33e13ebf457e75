package com.google.firebase.platforminfo;

import androidx.annotation.Nullable;

public final class KotlinDetector {

    /**
     * Returns null when kotlin.KotlinVersion cannot be loaded at run time, so callers must handle null.
     */
    @Nullable
    public static String detectVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ex) {
            return null;
        }
    }
}
