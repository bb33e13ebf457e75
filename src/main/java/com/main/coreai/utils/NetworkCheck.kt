package com.main.coreai.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Generation and ads both need the network; neither is a purchase check.
 */
object NetworkCheck {
    @Suppress("DEPRECATION")
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun canShowAds(context: Context): Boolean = isAvailable(context)
}
