package com.main.coreai.utils

import android.view.View
import androidx.core.content.ContextCompat

/**
 * The ids are drawable or colour resources; both are set as the view's background.
 */
object SelectionHelper {
    fun applyBackground(view: View, resId: Int) {
        view.background = ContextCompat.getDrawable(view.context, resId)
    }

    /**
     * With no resource the view keeps its own background.
     */
    fun applySelection(view: View, resId: Int?) {
        resId?.let { applyBackground(view, it) }
    }
}
