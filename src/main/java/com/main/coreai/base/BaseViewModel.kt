/*
 * Base view model that holds subscriptions disposed in onCleared and publishes loading state
 * through a subject observed on the main thread.
 */
package com.main.coreai.base

import androidx.lifecycle.ViewModel
import com.main.coreai.utils.LoadState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseViewModel : ViewModel() {
    protected val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * BehaviorSubject replays the latest state, so a newly attached observer sees the current
     * progress immediately.
     */
    protected val progress: BehaviorSubject<LoadState<Boolean>> =
        BehaviorSubject.create()

    // Progress updates delivered on the main thread
    fun observeProgress(): Observable<LoadState<Boolean>> = progress.observeOn(AndroidSchedulers.mainThread())

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        disposables.dispose()
    }
}
