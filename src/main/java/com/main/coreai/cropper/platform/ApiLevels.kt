/*
 * Checks the running SDK level against fixed releases; each check is true on that release or any
 * later one.
 */
package com.main.coreai.cropper.platform

import android.os.Build

object ApiLevels {
    fun isQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    fun isJellyBeanMr2OrLater(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
}
