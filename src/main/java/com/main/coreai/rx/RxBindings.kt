/*
 * Rx helpers for adding disposables to a bag, throttling clicks and streaming a TextView's text.
 * rxTextChange is cold: each subscriber gets its own TextWatcher, which emits the whole text on
 * every edit but nothing at subscribe time.
 */
package com.main.coreai.rx

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun Disposable.addTo(bag: CompositeDisposable) = bag.add(this)

/**
 * Taps at 0, 400 and 1200 ms pass only at 0 and 1200, since throttleFirst drops items for one
 * second after each one it lets through.
 */
fun <T> Observable<T>.throttleClicks() = throttleFirst(1000, TimeUnit.MILLISECONDS)

fun TextView.rxTextChange(): Observable<String> =
        Observable.create { emitter ->
            bindTextWatcher(this, emitter)
        }

private fun bindTextWatcher(textView: TextView, emitter: ObservableEmitter<String>) {
    val textWatcher = object : TextWatcher{
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.toString()?.let { emitter.onNext(it) }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }
    textView.addTextChangedListener(textWatcher)
    // Disposing the subscription removes the watcher from the TextView.
    emitter.setCancellable { unbindTextWatcher(textView, textWatcher) }
}

private fun unbindTextWatcher(textView: TextView, textWatcher: TextWatcher) {
    textView.removeTextChangedListener(textWatcher)
}
