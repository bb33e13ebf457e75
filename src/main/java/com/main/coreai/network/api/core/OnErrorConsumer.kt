package com.main.coreai.network.api.core

import com.main.coreai.error.ApiError
import io.reactivex.functions.Consumer

class OnErrorConsumer<T>(
    private val errorListener: ((error: ApiError) -> Unit)?
) : Consumer<Throwable> {

    /**
     * Only ApiErrors reach the listener. Any other Throwable is swallowed here.
     */
    override fun accept(error: Throwable) = handleError(error)

    fun handleError(e: Throwable) {
        ((e as? ApiError))?.let { error ->
            errorListener?.invoke(error)
        }
    }
}
