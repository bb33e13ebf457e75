/*
 * Forwards an analytics event name and its input, standard and custom parameter maps to d_2.a_4.f.
 * The three callbacks passed with them have empty bodies, so anything reported through them is
 * ignored.
 */
package com.brisario.musicvideo.photovideomaker.analytics

import com.g1.onetargetsdk.core.d_2
import com.g1.onetargetsdk.model.MonitorEvent

class EventTracker {
    companion object {
        @JvmStatic
        fun track(
            inputParams: HashMap<String, Any>?,
            standardParams: List<HashMap<String, Any>>?,
            eventName: String,
            customParams: HashMap<String, Any>?,
        ) {
            // The lambdas are positional and typed to match what f expects, so they must keep this
            // order.
            d_2.a_4.f(
                inputParams,
                standardParams,
                eventName,
                customParams,
                { input: MonitorEvent -> },
                { isSuccess: Boolean, code: Int, data: Any? -> },
                { t: Throwable -> }
            )
        }
    }

}
