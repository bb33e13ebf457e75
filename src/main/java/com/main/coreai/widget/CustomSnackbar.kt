package com.main.coreai.widget

import android.view.View
import com.google.android.material.snackbar.Snackbar

object CustomSnackbar {
    /**
     * view is the screen's content view, looked up by the caller.
     */
    fun make(view: View?, text: String): Snackbar = Snackbar.make(requireNotNull(view), text, Snackbar.LENGTH_SHORT)
}
