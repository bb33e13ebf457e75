package com.main.coreai

import com.main.coreai.api.response.model.SelectionEvent

/**
 * Accepts any SelectionEvent and does nothing with it.
 */
val ItemChangedCallback: (SelectionEvent) -> Unit = {
}
