/*
 * Adapts an optional lambda to an Rx Action, ignoring its result.
 */
package com.main.coreai.network.api.core

import io.reactivex.functions.Action

class RunnableAction(
    private val action: (() -> Any?)?
) : Action {

    override fun run() {
        action?.invoke()
    }
}
