package com.main.coreai.picker

import android.net.Uri
import java.io.File

/**
 * A photo on the device, with the crop ratio chosen for it.
 */
class ImageItem(var path: String?) {
    var ratioWidth: Int = 1
    var ratioHeight: Int = 1
    var isCropped: Boolean = false
    var isSelected: Boolean = false

    fun toUri(): Uri? = path?.let { Uri.fromFile(File(it)) }
}
