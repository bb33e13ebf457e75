/*
 * Shared signal channel whose PublishSubject emits Unit, so subscribers see only events sent after
 * they subscribe.
 */
package com.main.coreai.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventBus {
    val subject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    val events: Observable<Unit>
        get() = subject

    companion object {
        val instance: EventBus = EventBus()
    }
}
