/*
 * Turns CropOptions into an intent for CropImageActivity and turns its answer back into a
 * CropResult carrying the data uri and the picked ratio. The last argument is true only for a
 * RESULT_OK answer that comes with an intent.
 */
package com.main.coreai.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the crop screen; a cancelled crop gives a result without uriContent.
 */
class CropContract : ActivityResultContract<CropOptions, CropImageView.CropResult>() {
    override fun createIntent(context: Context, input: CropOptions): Intent =
        input.putInto(Intent(context, CropImageActivity::class.java))

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        // Back in the crop screen finishes without setResult, so the code is RESULT_CANCELED. That
        // case, or a missing intent, gives a null uri, a 1:1 ratio and false.
        if (resultCode != Activity.RESULT_OK || intent == null) return CropImageView.CropResult(null, 1, 1, false)
        // The ratio extras default to 1, so an OK intent without them reads as 1:1.
        return CropImageView.CropResult(
            intent.data,
            intent.getIntExtra(CropImageActivity.EXTRA_RATIO_WIDTH, 1),
            intent.getIntExtra(CropImageActivity.EXTRA_RATIO_HEIGHT, 1),
            true
        )
    }
}
