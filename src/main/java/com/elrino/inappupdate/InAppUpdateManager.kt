/*
 * Decides, by updateStyle, whether to start an in-app update when an activity asks for a check,
 * and keeps one shared instance. initialize must run first, because it sets the style and limit
 * and opens the preferences and analytics used in the callbacks. With "force_update", each
 * available update starts an immediate flow, and handleActivityResult starts a new check when that
 * flow is declined. With "optional_update", a flexible flow starts at most once until initialize
 * runs again, and at most maxUpdateTimes for each version code, counted in UpdatePrefs. Both paths
 * start a flow only if isTriggerActivityShowing is true and isAdShowing is false when the update
 * info arrives.
 */
package com.elrino.inappupdate

import android.app.Activity
import android.content.Context
import android.util.Log
import com.elrino.inappupdate.listener.AppUpdateListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import java.lang.ref.WeakReference

class InAppUpdateManager {
    /**
     * Weak, so the shared instance does not keep a destroyed activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Set by callers; while true, the optional path returns without showing anything.
     */
    var isDialogShowing: Boolean = false

    /**
     * Set true on every check; a caller can clear it before the async result arrives to hold the
     * update back.
     */
    var isTriggerActivityShowing: Boolean = false

    /**
     * The default value matches neither branch of checkUpdateApp, so no check runs until
     * initialize sets a style.
     */
    var updateStyle: String = "off_pop_up_update"
        private set

    /**
     * Written only here, and only to false at each check.
     */
    var isAdShowing: Boolean = false
        private set

    private var maxUpdateTimes: Int = 1
    private var alreadyShown: Boolean = false

    companion object {
        private var instance: InAppUpdateManager? = null

        @JvmStatic
        fun getInstance(): InAppUpdateManager {
            // Created on the first call; later calls return the same instance.
            if (instance == null) {
                instance = InAppUpdateManager()
            }
            return instance!!
        }
    }


    fun checkUpdateApp(activity: Activity, onShowInAppUpdate: () -> Unit) {
        Log.e("AppUpdateManager", "checkUpdateApp: $updateStyle ")
        this.activityRef = WeakReference(activity)

        // Set before the async check, so the callback sees these values unless a caller changes
        // them in between.
        isTriggerActivityShowing = true
        isAdShowing = false

        when (updateStyle) {
            "force_update" -> {
                AppUpdateHelper.checkForUpdate(activityRef!!.get()!!, object : AppUpdateListener {
                    override fun onUpdateInfo(appUpdateInfo: AppUpdateInfo) {
                        try {
                            Log.i("AppUpdateManager", "isShowingTriggerActivity: $isTriggerActivityShowing & isShowingAd: $isAdShowing")
                            // The flags are read when the info arrives, not when the check
                            // started.
                            if (isTriggerActivityShowing && !isAdShowing) {
                                notifyTriggerResult(false)

                                onShowInAppUpdate()
                                AppUpdateHelper.startUpdate(activityRef!!.get()!!, appUpdateInfo, true)
                            } else {
                                notifyTriggerResult(true)
                            }
                        } catch (e: Exception) {
                            Log.e("AppUpdateManager", "onConfirmUpdate: ", e)
                            notifyTriggerResult(true)
                        }
                    }
                })

            }

            "optional_update" -> {
                AppUpdateHelper.checkForUpdate(activityRef!!.get()!!, object : AppUpdateListener {
                    override fun onUpdateInfo(appUpdateInfo: AppUpdateInfo) {
                        if (isDialogShowing) return
                        if (alreadyShown) return

                        // Example: with maxTimes 2 and a stored count of 1, one more flow is shown
                        // and the count becomes 2; later callbacks stop here until checkForUpdate
                        // sees a higher version and resets the count to 0.
                        if (UpdatePrefs.timesShownUpdateDialog < maxUpdateTimes) {
                            if (alreadyShown) return
                            try {
                                Log.i("AppUpdateManager", "isShowingTriggerActivity: $isTriggerActivityShowing & isShowingAd: $isAdShowing")
                                if (isTriggerActivityShowing && !isAdShowing) {
                                    // Set before the flow starts, so a second callback in this
                                    // session returns early.
                                    alreadyShown = true
                                    notifyTriggerResult(false)

                                    onShowInAppUpdate()
                                    val updateVersion = appUpdateInfo.availableVersionCode()
                                    AnalyticsTracker.trackOptionalUpdateShown(updateVersion)

                                    UpdatePrefs.timesShownUpdateDialog = UpdatePrefs.timesShownUpdateDialog + 1

                                    AppUpdateHelper.startUpdate(activityRef!!.get()!!, appUpdateInfo, false)
                                } else {
                                    notifyTriggerResult(true)
                                }
                            } catch (e: Exception) {
                                Log.e("AppUpdateManager", "onConfirmUpdate: ", e)
                                notifyTriggerResult(true)
                            }
                        }
                    }
                })
            }
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, onShowInAppUpdate: () -> Unit) {
        // Only a non-OK result for request code 1000 is handled; in optional mode only the
        // install listener of the declined flow is removed.
        if (requestCode == 1000 && resultCode != Activity.RESULT_OK) {
            Log.e("AppUpdateManager", "Update flow failed! Result code: $resultCode")
            AppUpdateHelper.unregisterListener()
            if (updateStyle == "force_update") {
                try {
                    // Starts a new check, so a declined forced update opens again whenever an
                    // update is still available.
                    checkUpdateApp(activityRef!!.get()!!, onShowInAppUpdate)
                } catch (e: Exception) {
                    Log.e("AppUpdateManager", "onCheckResultUpdate: ", e)
                }
            }
        }
    }

    fun resumeUpdate(activity: Activity) {
        // Any style other than force_update resumes as flexible, which only completes an update
        // that has already downloaded.
        val isImmediate = updateStyle == "force_update"
        AppUpdateHelper.resumeInProgressUpdate(activity, isImmediate)
    }


    fun notifyTriggerResult(isTrigger: Boolean) {
    }


    /**
     * Must run before checkUpdateApp, because UpdatePrefs throws on any access until its
     * preferences are opened.
     */
    fun initialize(context: Context, style: String, maxTimes: Int) {
        this.updateStyle = style
        this.maxUpdateTimes = maxTimes
        // Resetting alreadyShown lets the optional flow show again in the new session.
        this.alreadyShown = false
        UpdatePrefs.initPreferences(context)
        AnalyticsTracker.initAnalytics(context)
    }
}
