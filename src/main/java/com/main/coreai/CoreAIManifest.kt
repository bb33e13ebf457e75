/*
 * Application class that stores itself in shared, then runs ActivityInitializer and initAds, which
 * subclasses may override.
 */
package com.main.coreai

import com.ads.control.application.AdsMultiDexApplication
import com.ads.control.c.b
import com.main.coreai.utils.ActivityInitializer

open class CoreAIManifest : AdsMultiDexApplication() {
    protected lateinit var adConfig: b
    protected lateinit var testDevices: ArrayList<String>


    override fun onCreate() {
        super.onCreate()

        // Set first, because GeneratorConfig's string defaults and setLocale read shared.
        shared = this

        ActivityInitializer.initialize(this)

        initAds()
    }

    open fun initAds() {
        adConfig = b(this, 0, "develop")
        com.ads.control.a.b.q().y(this, adConfig)
    }

    companion object {
        lateinit var shared: CoreAIManifest
    }
}
