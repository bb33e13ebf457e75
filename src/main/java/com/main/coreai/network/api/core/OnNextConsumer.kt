/*
 * Forwards each emitted item to the optional listener; a null listener drops items.
 */
package com.main.coreai.network.api.core

import io.reactivex.functions.Consumer

class OnNextConsumer<T>(
    private val listener: ((data: T) -> Unit)?
) : Consumer<T> {
    override fun accept(data: T) {
        listener?.invoke(data)
    }
}
