package com.main.coreai

import com.main.coreai.error.SelectionEvent

/**
 * Accepts any SelectionEvent and does nothing with it.
 */
val ItemChangedCallback: (SelectionEvent) -> Unit = {
}
