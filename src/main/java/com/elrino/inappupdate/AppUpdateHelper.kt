/*
 * Wraps the Play in-app update API in one shared object. checkForUpdate creates the update
 * manager, reports an available update to the given listener, and resets the stored show counter
 * when a higher version code appears. startUpdate then launches either an immediate flow or a
 * flexible one. The flexible flow registers an install-state listener that shows a DownloadDialog
 * while downloading and completes the update once the download finishes. The manager, dialog and
 * listener live in fields shared by all calls, so resumeInProgressUpdate and unregisterListener
 * act only on what an earlier checkForUpdate and startUpdate set up.
 */
package com.elrino.inappupdate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.util.Log
import com.elrino.inappupdate.listener.AppUpdateListener
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdateHelper {

    /**
     * Assigned only in checkForUpdate; every other use goes through a safe call, so before the
     * first check those calls do nothing.
     */
    private var appUpdateManager: AppUpdateManager? = null

    /**
     * Non-null only while a download dialog is on screen.
     */
    private var flexibleDialog: DownloadDialog? = null
    private var installStateListener: InstallStateUpdatedListener? = null

    // Kiểm tra cập nhật
    @SuppressLint("LogNotTimber")
    fun checkForUpdate(activity: Activity, appUpdateListener: AppUpdateListener) {
        Log.i("AppUpdate", "start checking update in app ")
        // Built from the application context so the manager does not hold the activity.
        appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
        // Only success is handled; a failed info request reports nothing to the listener.
        appUpdateManager!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            onUpdateInfoReceived(appUpdateListener, appUpdateInfo)
        }
    }

    private fun onUpdateInfoReceived(appUpdateListener: AppUpdateListener, appUpdateInfo: AppUpdateInfo) {
        Log.i("AppUpdate", "addOnSuccessListener: ${appUpdateInfo.updateAvailability()}")
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            val newUpdateVersion = appUpdateInfo.availableVersionCode()
            // Example: if the stored version is 40 and Play offers 41, then 41 is stored and the
            // counter is reset to 0, so the optional flow may show again; a later offer of 41
            // keeps the count.
            if (newUpdateVersion > UpdatePrefs.newUpdateVersion) {
                UpdatePrefs.newUpdateVersion = newUpdateVersion
                UpdatePrefs.timesShownUpdateDialog = 0
            }
            // The listener is called only when availability is UPDATE_AVAILABLE; for any other
            // availability nothing is reported.
            appUpdateListener.onUpdateInfo(appUpdateInfo)
        }
    }

    // Tiếp tục cập nhật nếu tạm dừng
    fun resumeInProgressUpdate(activity: Activity, isImmediate: Boolean) {
        // Does nothing if checkForUpdate has never run, since the manager is still null.
        appUpdateManager?.appUpdateInfo
            ?.addOnSuccessListener { appUpdateInfo -> handleResumeUpdate(isImmediate, activity, appUpdateInfo) }
    }

    private fun handleResumeUpdate(isImmediate: Boolean, activity: Activity, appUpdateInfo: AppUpdateInfo) {
        // A flexible download that finished while the app was away is installed here, whatever
        // isImmediate is.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            Log.i("AppUpdate", "checkForAppUpdate: InstallStatus.DOWNLOADED")
            completeUpdate()
        }
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            Log.i("AppUpdate", "checkForAppUpdate: DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
            // Only an immediate flow is relaunched; a flexible flow in progress is left as it is.
            if (isImmediate) {
                startUpdate(activity, appUpdateInfo, isImmediate)
            }
        }
    }

    // Bắt đầu cập nhật
    fun startUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo, isImmediate: Boolean) {
        Log.i("AppUpdate", "startAppUpdate: ")
        if (isImmediate) startImmediateUpdate(activity, appUpdateInfo)
        else startFlexibleUpdate(activity, appUpdateInfo)
    }

    // Bắt đầu cập nhật bắt buộc
    private fun startImmediateUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo) {
        try {
            // Request code 1000 is the value InAppUpdateManager.handleActivityResult matches, so
            // the two must change together.
            appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1000)
        } catch (e: IntentSender.SendIntentException) {
            Log.e("AppUpdate", "startImmediateUpdate: ", e)
        }
    }

    // Bắt đầu cập nhật optional
    private fun startFlexibleUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo) {
        try {
            // Kept in a field so unregisterListener can remove this same instance later; an earlier
            // one is removed before the field is overwritten.
            unregisterListener()
            installStateListener = InstallStateUpdatedListener { installState ->
                onInstallStateChanged(activity, installState)
            }
            // Registered before the flow starts, so states reported once the flow begins reach the
            // listener.
            appUpdateManager?.registerListener(installStateListener!!)
            appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 1000)
        } catch (ex: IntentSender.SendIntentException) {
            Log.e("AppUpdate", "startFlexibleUpdate: ", ex)
            // A flow that could not start leaves no listener registered.
            unregisterListener()
        }
    }

    private fun onInstallStateChanged(activity: Activity, installState: InstallState) {
        Log.i("AppUpdate", "startFlexibleUpdate:  ${installState.installStatus()}")
        try {
            if (installState.installStatus() == InstallStatus.DOWNLOADING) {
                // DOWNLOADING is reported again as progress changes; the null check keeps the
                // dialog to one instance.
                if (flexibleDialog == null) {
                    flexibleDialog = DownloadDialog(activity)
                    flexibleDialog?.show()
                }
            } else {
                // Any other status, such as PENDING or INSTALLING, closes the dialog.
                flexibleDialog?.dismiss()
                flexibleDialog = null
            }
        } catch (e: Exception) {
            Log.e("AppUpdate", "startFlexibleUpdate: downloading", e)
            // Clearing the field after an exception lets the next DOWNLOADING state try a new
            // dialog.
            flexibleDialog = null
        }
        // A cancelled or failed download ends the flow, so its listener is removed.
        if (installState.installStatus() == InstallStatus.FAILED || installState.installStatus() == InstallStatus.CANCELED) {
            unregisterListener()
        }
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            try {
                flexibleDialog?.dismiss()
                flexibleDialog = null
            } catch (e: Exception) {
                Log.e("AppUpdate", "startFlexibleUpdate: downloaded", e)
                flexibleDialog = null
            }
            // For a flexible update, completeUpdate makes Play install the download and restart
            // the app.
            completeUpdate()
        }
    }

    // Hoàn tất cập nhật
    private fun completeUpdate() {
        Log.i("AppUpdate", "completeUpdateAndUnregister ")
        // The listener is removed before completion, because the flow ends here.
        unregisterListener()
        appUpdateManager?.completeUpdate()
    }

    // Hủy đăng ký listener
    fun unregisterListener() {
        // The local copy lets the null check smart-cast a mutable field.
        val listener = installStateListener
        if (listener != null) {
            appUpdateManager?.unregisterListener(listener)
        }
    }
}
