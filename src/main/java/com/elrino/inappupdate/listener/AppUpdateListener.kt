package com.elrino.inappupdate.listener

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Told about an available update found by AppUpdateHelper.checkForUpdate.
 */
interface AppUpdateListener {
    fun onUpdateInfo(appUpdateInfo: AppUpdateInfo)
}
