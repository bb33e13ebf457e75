package com.main.coreai.utils

import android.content.Context
import java.util.Locale

object ActivityInitializer {
    /**
     * Applies the stored language (if any) to the context's resources.
     */
    fun initialize(context: Context) {
        LanguageStorage(context).getLanguage(context)?.let { updateResources(context, it) }
    }

    /**
     * Stores the language for the module's screens and applies it to the context at once.
     */
    fun applyLocale(language: String, context: Context) {
        LanguageStorage(context).setLanguage(language)
        updateResources(context, language)
    }

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, language: String) {
        val locale = Locale(language)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
