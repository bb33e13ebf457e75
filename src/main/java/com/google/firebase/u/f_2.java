package com.google.firebase.u;

import androidx.annotation.Nullable;

public final class f_2 {

    /**
     * Returns null when j.f_2 cannot be loaded at run time, so callers must handle null.
     */
    @Nullable
    public static String a() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ex) {
            return null;
        }
    }
}
