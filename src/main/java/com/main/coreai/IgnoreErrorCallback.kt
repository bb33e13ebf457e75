package com.main.coreai

import com.main.coreai.error.ApiError

/**
 * Accepts any ApiError and does nothing with it.
 */
val IgnoreErrorCallback: (ApiError) -> Unit = {
}
