/*
 * A callback that writes an error-level "onComplete" log entry and returns the result of the log
 * call.
 */
package com.main.coreai

import android.util.Log

val LogCompleteCallback: () -> Any = {
    Log.e("onComplete", "onComplete")
}
