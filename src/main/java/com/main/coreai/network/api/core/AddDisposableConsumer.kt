/*
 * Receives each Disposable handed to it as a Consumer and adds it to the given
 * CompositeDisposable, so clearing that bag disposes it; with a null bag, subscriptions are
 * ignored.
 */
package com.main.coreai.network.api.core

import com.main.coreai.rx.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AddDisposableConsumer<T>(private val disposables: CompositeDisposable?): Consumer<Disposable> {

    override fun accept(subscription: Disposable) = addDisposable(subscription)

    fun addDisposable(subscription: Disposable) {
        disposables?.let {
            subscription.addTo(it)
        }
    }
}
