/*
 * Stores the highest update version code seen and the number of times the optional update was
 * shown for it, in private shared preferences opened once. Each property reads from or writes to
 * storage directly, with no cached copy.
 */
package com.elrino.inappupdate

import android.content.Context
import android.content.SharedPreferences

internal class UpdatePrefs {
    companion object {
        /**
         * Any property access before initPreferences throws, because this is lateinit.
         */
        private lateinit var sharedPreferences: SharedPreferences
        var newUpdateVersion: Int
            get() = sharedPreferences.getInt("new_update_version", 0)
            set(newUpdateVersion) {
                // apply writes to disk asynchronously, but the next read already sees the new
                // value.
                sharedPreferences.edit().putInt("new_update_version", newUpdateVersion).apply()
            }

        var timesShownUpdateDialog: Int
            get() = sharedPreferences.getInt("times_showed_update_dialog", 0)
            set(timesShownUpdateDialog) {
                sharedPreferences.edit().putInt("times_showed_update_dialog", timesShownUpdateDialog).apply()
            }

        fun initPreferences(context: Context) {
            // Opened only once; later calls with another context keep the first instance.
            if (!::sharedPreferences.isInitialized) {
                sharedPreferences = context.getSharedPreferences(
                    "in_app_update_prefs",
                    Context.MODE_PRIVATE
                )
            }
        }
    }
}
