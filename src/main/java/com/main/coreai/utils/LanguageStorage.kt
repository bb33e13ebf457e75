/*
 * Keeps the chosen language code under one key in a private SharedPreferences file; getLanguage
 * returns null until setLanguage has stored one.
 */
package com.main.coreai.utils

import android.content.Context

/**
 * The language the module's screens use, as stored by ActivityInitializer.applyLocale.
 */
class LanguageStorage(context: Context) {
    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getLanguage(context: Context): String? = preferences.getString(KEY_LANGUAGE, null)

    fun setLanguage(language: String) {
        // apply writes to disk in the background, but the new value can be read at once.
        preferences.edit().putString(KEY_LANGUAGE, language).apply()
    }

    companion object {
        private const val PREFS_NAME = "coreai_prefs"
        private const val KEY_LANGUAGE = "language"
    }
}
