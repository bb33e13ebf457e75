package com.main.coreai.network.api.core

import com.main.coreai.error.SelectionEvent
import io.reactivex.functions.Consumer

class OnErrorConsumer<T>(
    private val errorListener: ((error: SelectionEvent) -> Unit)?
) : Consumer<Throwable> {

    /**
     * Only SelectionEvent errors reach the listener. Any other Throwable is swallowed here.
     */
    override fun accept(error: Throwable) = handleError(error)

    fun handleError(e: Throwable) {
        ((e as? SelectionEvent))?.let { error ->
            errorListener?.invoke(error)
        }
    }
}
