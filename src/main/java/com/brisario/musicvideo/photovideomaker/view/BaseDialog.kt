/*
 * Dialog base that keeps the Activity it was built with and, after the standard creation, applies
 * the language saved in AppPrefs to that Activity.
 */
package com.brisario.musicvideo.photovideomaker.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.brisario.musicvideo.photovideomaker.AppPrefs
import com.brisario.musicvideo.photovideomaker.LocaleApplier

open class BaseDialog(private val activity: Activity) : Dialog(activity) {

    fun getActivity(): Activity {
        return activity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate but before a subclass inflates its views, so strings
        // loaded later use the saved locale.
        LocaleApplier.applyLocale(AppPrefs.getLanguage(activity), activity)
    }
}
