package com.main.coreai.utils

import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

object ImageFileUtils {
    /**
     * Writes the bitmap as PNG under external storage (a path of the app's FileProvider). A null
     * bitmap gives a file that does not exist.
     */
    fun saveBitmapToFile(bitmap: Bitmap?): File {
        val dir = File(Environment.getExternalStorageDirectory(), "AIImageShare")
        val file = File(dir, "${System.currentTimeMillis()}.png")
        if (bitmap == null) return file
        dir.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
