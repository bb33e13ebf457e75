/*
 * Shows the photo from CropOptions in a crop view and a horizontal list of five ratios, starting
 * at 1:1. The ratios list is shared state: its isSelected flags drive the adapter's highlight and
 * decide which ratio onCropClicked returns. A ratio click moves the flag and sets the crop view's
 * aspect ratio. Applying the crop writes the bitmap to cacheDir/crop/<millis>.png or .jpg, tells
 * the GeneratorConfig delegate and returns the file uri with the ratio's width and height as
 * extras for CropContract to read.
 */
package com.main.coreai.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.main.coreai.GeneratorConfig
import com.main.coreai.R
import com.main.coreai.adapters.RatioAdapter
import com.main.coreai.base.BaseActivity
import com.main.coreai.binding.ActivityCropImageBinding
import com.main.coreai.picker.CropSettings
import java.io.File
import java.io.FileOutputStream

/**
 * Crops the photo of the intent's data to the ratio picked from the list; the result is a
 * file:// image with that ratio. The back image cancels, the title applies the crop.
 */
class CropImageActivity : BaseActivity() {
    private lateinit var binding: ActivityCropImageBinding
    private lateinit var options: CropOptions
    private lateinit var ratioAdapter: RatioAdapter
    /**
     * The 1:1 entry is the only one built with an extra true argument; onCreate's
     * setAspectRatio(1, 1) matches it, so the highlight and the crop frame agree before any click.
     */
    private val ratios = arrayListOf(
        CropSettings("1:1", R.drawable.ic_default, 1, 1, true),
        CropSettings("3:4", R.drawable.ic_default, 3, 4),
        CropSettings("4:3", R.drawable.ic_default, 4, 3),
        CropSettings("9:16", R.drawable.ic_default, 9, 16),
        CropSettings("16:9", R.drawable.ic_default, 16, 9)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView inflates the layout and returns its binding, so this must run before any
        // binding use.
        binding = DataBindingUtil.setContentView(this, R.layout.crop_image_activity)
        // Reads back what CropContract.createIntent put in with putInto.
        options = CropOptions.from(intent)
        binding.cropImageView.setOptions(options)
        // If the uri is null or decode fails, null is passed to the crop view.
        binding.cropImageView.setImageBitmap(options.uri?.let { decode(it) })
        binding.cropImageView.setAspectRatio(1, 1)

        ratioAdapter = RatioAdapter(this)
        // The list is drawn with GeneratorConfig's tint color.
        ratioAdapter.setRatios(ratios, GeneratorConfig.getInstance().getTintColor())
        ratioAdapter.setOnItemClickListener { onRatioClicked(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = ratioAdapter

        // Finishing without setResult leaves RESULT_CANCELED, which CropContract reads as a
        // cancelled crop.
        binding.imageView.setOnClickListener { finish() }
        binding.titleView.setOnClickListener { onCropClicked() }
    }

    private fun onRatioClicked(position: Int) {
        // Sets the flag on the clicked index and clears every other one, so exactly one entry
        // stays selected. For example, clicking position 3 selects 9:16 and the crop frame becomes
        // 9 by 16.
        ratios.forEachIndexed { index, ratio -> ratio.isSelected = index == position }
        binding.cropImageView.setAspectRatio(ratios[position].ratioWidth, ratios[position].ratioHeight)
        // The adapter is redrawn after the flags change so the new highlight shows.
        ratioAdapter.refresh()
    }

    private fun onCropClicked() {
        // When there is no cropped bitmap the screen finishes without a result, which the caller
        // sees as a cancel.
        val cropped = binding.cropImageView.getCroppedImage() ?: return finish()
        // first throws if no entry is selected; the 1:1 start and onRatioClicked keep exactly one
        // selected.
        val ratio = ratios.first { it.isSelected }
        // Any format other than PNG, WEBP included, gets the jpg extension.
        val extension = if (options.compressFormat == Bitmap.CompressFormat.PNG) "png" else "jpg"
        // mkdirs creates cacheDir/crop on the first crop and does nothing afterwards; the file is
        // named by the current time in milliseconds.
        val file = File(File(cacheDir, "crop").apply { mkdirs() }, "${System.currentTimeMillis()}.$extension")
        // Quality 100 is the highest JPEG setting, and PNG ignores the value. use closes the
        // stream even when compress throws.
        FileOutputStream(file).use { cropped.compress(options.compressFormat, 100, it) }
        // If the delegate is null, the event is skipped.
        GeneratorConfig.getInstance().getDelegate()?.eventCroppedImageUpload(cropSetting = ratio)
        // The ratio extras carry the ratio's own width and height, for example 16 and 9, which
        // CropContract reads back.
        setResult(
            Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(file))
                .putExtra(EXTRA_RATIO_WIDTH, ratio.ratioWidth)
                .putExtra(EXTRA_RATIO_HEIGHT, ratio.ratioHeight)
        )
        finish()
    }

    /**
     * Decodes the photo, scaled down by powers of two to at most 2048 pixels a side.
     */
    private fun decode(uri: Uri): Bitmap? = try {
        // The first pass reads only the size, without allocating pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Integer division against 2048. For 5000 by 3000: 5000 exceeds 2048 and so does 2500, but
        // 1250 does not, so sample becomes 4 and the bitmap is about 1250 by 750. If the size is
        // unknown, outWidth is -1 and sample stays 1.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 2048) sample *= 2
        // The stream is opened again because the first one was consumed reading the size.
        contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        }
    } catch (e: Exception) {
        // Any failure while opening or decoding gives null.
        null
    }

    /**
     * These extra keys are shared with CropContract.parseResult, so both sides must use the same
     * strings.
     */
    companion object {
        const val EXTRA_RATIO_WIDTH = "crop_ratio_width"
        const val EXTRA_RATIO_HEIGHT = "crop_ratio_height"
    }
}
