package com.main.coreai.base

import androidx.lifecycle.ViewModel
import com.main.coreai.utils.LoadState
import h.a.l_2

abstract class BaseViewModel : ViewModel() {
    protected val disposables: h.a.y.a by lazy { h.a.y.a() }
    protected val progress: h.a.h0.a<LoadState<Boolean>> =
        h.a.h0.a.e()

    // Progress updates delivered on the main thread
    fun observeProgress(): l_2<LoadState<Boolean>> = progress.observeOn(h.a.x.c.a.a())

    /**
     * Touching the lazy disposables here creates it even if it was never used.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.d()
        disposables.dispose()
    }
}
