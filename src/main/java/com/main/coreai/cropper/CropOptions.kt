/*
 * Collects crop-screen settings through builder calls, usually made inside options(uri) { ... };
 * the properties are read-only from outside. putInto writes the uri as intent data plus four
 * extras, and from reads them back, so guidelines, format, border thickness and corner lengths
 * carry over between screens. cropShape, cropScale and showCropLabel take a value but keep
 * nothing.
 */
package com.main.coreai.cropper

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

/**
 * What the crop screen crops (a file:// or content:// photo) and how it draws and saves.
 */
class CropOptions(val uri: Uri?) {
    /**
     * Null means no guidelines; putInto sends it as false.
     */
    var guidelines: CropImageView.GuidelinesMode? = null
        private set
    var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
        private set
    /**
     * In dp; CropImageView multiplies it by the screen density.
     */
    var borderLineThickness: Float = 1f
        private set
    var borderCornerWidth: Int = 0
        private set
    var borderCornerHeight: Int = 0
        private set

    fun guidelines(value: CropImageView.GuidelinesMode) { guidelines = value }
    fun compressFormat(value: Bitmap.CompressFormat) { compressFormat = value }
    fun cropShape(value: CropImageView.CropShape) { /* the frame is always a rectangle */ }
    fun cropScale(value: CropImageView.CropScale) { /* the photo is always fitted to the view's centre */ }
    fun borderLineThickness(value: Float) { borderLineThickness = value }
    fun borderCornerLength(width: Int, height: Int) { borderCornerWidth = width; borderCornerHeight = height }
    fun showCropLabel(value: Boolean) { /* no label is drawn on the frame */ }

    fun putInto(intent: Intent): Intent = intent.apply {
        data = uri
        // Only ON is sent as true, and from sets ON only for true, leaving null otherwise.
        putExtra(EXTRA_GUIDELINES, guidelines == CropImageView.GuidelinesMode.ON)
        putExtra(EXTRA_FORMAT, compressFormat.name)
        putExtra(EXTRA_BORDER, borderLineThickness)
        // Packed as [width, height]; from reads indices 0 and 1.
        putExtra(EXTRA_CORNER, intArrayOf(borderCornerWidth, borderCornerHeight))
    }

    companion object {
        private const val EXTRA_GUIDELINES = "crop_guidelines"
        private const val EXTRA_FORMAT = "crop_format"
        private const val EXTRA_BORDER = "crop_border"
        private const val EXTRA_CORNER = "crop_corner"

        /**
         * Absent extras leave the defaults; for example, a missing border extra gives 1f.
         */
        fun from(intent: Intent): CropOptions = options(intent.data) {
            if (intent.getBooleanExtra(EXTRA_GUIDELINES, false)) guidelines(CropImageView.GuidelinesMode.ON)
            intent.getStringExtra(EXTRA_FORMAT)?.let { compressFormat(Bitmap.CompressFormat.valueOf(it)) }
            borderLineThickness(intent.getFloatExtra(EXTRA_BORDER, 1f))
            intent.getIntArrayExtra(EXTRA_CORNER)?.let { borderCornerLength(it[0], it[1]) }
        }
    }
}

/**
 * Runs the block with the new options as receiver, so its calls set their values.
 */
fun options(uri: Uri?, builder: CropOptions.() -> Unit): CropOptions = CropOptions(uri).apply(builder)
