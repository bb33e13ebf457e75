package com.main.coreai.picker

import androidx.annotation.DrawableRes

/**
 * One crop ratio of the crop screen; isSelected marks the chosen one.
 */
class CropSettings(
    val ratioLabel: String,
    @DrawableRes val ratioIconResId: Int,
    val ratioWidth: Int,
    val ratioHeight: Int,
    var isSelected: Boolean = false
)
