/*
 * Attaches each activity to a context localized with the stored language, runs a shared
 * initializer before the superclass onCreate, and disposes the subscriptions that subclasses
 * collect when the activity is destroyed.
 */
package com.main.coreai.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.main.coreai.utils.ActivityInitializer
import com.main.coreai.utils.LanguageStorage
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    protected val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Copies the context's configuration with the given language (for example "fr" becomes
     * Locale("fr")), also sets that locale as the process default, and yields null for a null
     * context.
     */
    private fun createLocalizedContext(context: Context?, locale: String) : Context? {
            val mLocale = Locale(locale)
            Locale.setDefault(mLocale)
            val configuration = Configuration(context?.resources?.configuration)
            configuration.setLocale(mLocale)
            return context?.createConfigurationContext(configuration)
        }
    override fun attachBaseContext(base: Context?) {
        base?.let {
            val languageStorage = LanguageStorage(base)
            val language = languageStorage.getLanguage(base)
            // When no language has been stored, the base context is attached unchanged.
            super.attachBaseContext(if (language != null) createLocalizedContext(base, language) else base)
        } ?: super.attachBaseContext(base) // Handle null base context gracefully
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInitializer.initialize(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Disposing after clearing means any subscription added later is disposed at once.
        disposables.clear()
        disposables.dispose()
        super.onDestroy()
    }
}
