package com.brisario.musicvideo.photovideomaker;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleApplier {
    /**
     * Sets the language code as the default locale and as the locale of the context's resources,
     * so strings loaded from that context afterwards come in that language.
     */
    public static void applyLocale(String code, Context context) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
