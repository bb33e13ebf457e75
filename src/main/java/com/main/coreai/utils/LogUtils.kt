/*
 * Logs at error level; a null message logs the text null.
 */
package com.main.coreai.utils

import android.util.Log

object LogUtils {
    fun e(tag: String, message: Any?) {
        Log.e(tag, message.toString())
    }
}
