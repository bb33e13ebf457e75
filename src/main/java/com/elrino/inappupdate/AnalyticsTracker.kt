/*
 * Logs an analytics event each time the optional update flow is shown, using a Firebase Analytics
 * instance that initAnalytics sets.
 */
package com.elrino.inappupdate

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {
    private var analytics: FirebaseAnalytics? = null

    fun initAnalytics(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    fun trackOptionalUpdateShown(version: Int) {
        // Before initAnalytics runs the field is null, so the event is dropped without error.
        analytics?.let {
            val bundle = Bundle().apply {
                putInt("version", version)
            }
            it.logEvent("optional_update_times_show", bundle)
        }
    }
}
