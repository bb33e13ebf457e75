/*
 * Runs the app's launch screen in three stages: it reads remote configuration into AppPrefs, then
 * starts the splash flow, then navigates once to the first real screen. onResume drives the stages
 * using the flags remoteConfigFetched, splashStarted and isPaused, so a stage paused in the
 * background resumes on the next return. Ad callbacks all end in one of two places:
 * waitForBillingThenShowAd, which waits for billing and the minimum splash time before showing the
 * interstitial, or goToMain. Many callbacks can reach goToMain, and the navigated flag keeps only
 * the first one.
 */
package com.brisario.musicvideo.photovideomaker.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import com.ads.control.admob.AdmobManager
import com.ads.control.ads.AdCallback
import com.ads.control.ads.AdsManager
import com.ads.control.ads.model.AdError
import com.ads.control.ads.model.NativeAd
import com.ads.control.billing.AdsSettings
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents
import com.brisario.musicvideo.photovideomaker.AppPrefs
import com.brisario.musicvideo.photovideomaker.MyApplication
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity
import com.brisario.musicvideo.photovideomaker.activity.onboarding.OnBoardingActivity
import com.brisario.musicvideo.photovideomaker.base.BaseActivity
import com.elrino.inappupdate.InAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.system.exitProcess

/**
 * Fields are not saved to the Bundle, so a recreated instance starts again from the remote config
 * fetch.
 */
class SplashActivity : BaseActivity() {

    /**
     * Set after the fetch task finishes, whether it succeeded or not, so each instance fetches at
     * most once from onResume.
     */
    private var remoteConfigFetched = false
    /**
     * Once true, onResume treats each return to the screen as a return from the interstitial or
     * from the background, not as a first start.
     */
    private var splashStarted = false
    /**
     * Baseline for the delayMillis minimum that waitForBillingThenShowAd enforces before showing
     * the interstitial.
     */
    private var startTimeMillis = 0L
    /**
     * Cleared in both onStart and onResume; startSplashFlow refuses to run while it is true, and
     * showSplashAdOnly skips navigation on a show failure while it is true.
     */
    private var isPaused = false
    /**
     * One-shot guard so the adListener callbacks, handler delays and resume callbacks start at
     * most one navigation.
     */
    private var navigated = false
    /**
     * adFailed, fallbackReady and nativeAd are shared only by the two request callbacks in
     * loadNativeOld, which use them to decide which request's result gets published.
     */
    private var adFailed = false
    private var fallbackReady = false
    private var nativeAd: NativeAd? = null
    private val fetchIntervalSeconds = 30L
    /**
     * Passed as the timeout argument to every splash interstitial loader.
     */
    private val timeoutMillis = 30000
    /**
     * Used in three roles: the plain wait before goToMain when no interstitial runs, the minimum
     * time since startTimeMillis before showing one, and an argument to the loaders.
     */
    private val delayMillis = 3000

    /**
     * Shared by the alternate and sametime interstitial loaders; all three ready callbacks lead to
     * the same billing and timing gate, and any repeat navigation is dropped by navigated.
     */
    private val adListener = object : AdCallback() {
        override fun onAdSplashReady() {
            super.onAdSplashReady()
            waitForBillingThenShowAd()
        }

        override fun onInterstitialLoaded() {
            super.onInterstitialLoaded()
            waitForBillingThenShowAd()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            waitForBillingThenShowAd()
        }

        // onNextAction is treated as the end of the splash ad step and goes straight to
        // navigation.
        override fun onNextAction() {
            super.onNextAction()
            goToMain()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_display)
        // The ad manager is told permission is granted on a first open, or whenever storage
        // writing is allowed. For example, a returning user who denied storage on API 23 or later
        // gives false.
        AdmobManager.getInstance().setPermissionGranted(AppPrefs.isFirstOpen(this) || hasStoragePermission())
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Only the first resume of an instance starts the fetch; its completion continues with
        // startSplashFlow.
        if (!remoteConfigFetched) {
            fetchRemoteConfig()
        } else if (!splashStarted) {
            startSplashFlow()
        } else if (!AdsSettings.getInstance().isPurchased()) {
            when (AppPrefs.getInterSplashMed(this)) {
                "alternate", "sametime" -> AdsManager.getInstance().resumeSplashInter(this, object : AdCallback() {
                    override fun onAdFailedToShow(e: AdError?) {
                        super.onAdFailedToShow(e)
                        goToMain()
                    }

                    override fun onNextAction() {
                        super.onNextAction()
                        goToMain()
                    }
                }, 1000)

                "old" -> AdsManager.getInstance().resumePrioritySplashInter(this, object : AdCallback() {
                    override fun onAdFailedToShow(e: AdError?) {
                        super.onAdFailedToShow(e)
                        goToMain()
                    }

                    override fun onNextAction() {
                        super.onNextAction()
                        goToMain()
                    }
                }, 1000)
            }
        } else {
            // A purchase makes the ad path unneeded, so only the fixed splash delay runs before
            // navigation.
            Handler().postDelayed({ goToMain() }, delayMillis.toLong())
        }
    }

    override fun onPause() {
        super.onPause()
        // While this is true, an interstitial show failure leaves navigation to the next onResume.
        isPaused = true
    }

    override fun onStart() {
        super.onStart()
        isPaused = false
    }

    private fun fetchRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settings = FirebaseRemoteConfigSettings.Builder()
            .d(fetchIntervalSeconds)
            .e(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(settings)

        // Passing the activity ties this listener to it. A result of true is the only case in
        // which the stored settings are overwritten.
        remoteConfig.c().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                // When the result is false, AppPrefs keep the values they already hold from an
                // earlier launch, so the flow still runs on those.
                val updated = task.result as Boolean
                if (updated) {
                    AppPrefs.setAdNativeLanguage(
                        this,
                        remoteConfig.getBoolean("ad_native_language")
                    )
                    AppPrefs.setAdInterExportVideo(
                        this,
                        remoteConfig.getBoolean("ad_inter_exportVideo")
                    )
                    AppPrefs.setAdOpenAppResume(
                        this,
                        remoteConfig.getBoolean("ad_openApp_resume")
                    )
                    AppPrefs.setAdBannerHome(
                        this,
                        remoteConfig.getBoolean("ad_banner_home")
                    )
                    AppPrefs.setBannerPreview(
                        this,
                        remoteConfig.getBoolean("banner_preview")
                    )
                    AppPrefs.setNativeSelect(
                        this,
                        remoteConfig.getBoolean("native_select")
                    )
                    AppPrefs.setRewardDownload(
                        this,
                        remoteConfig.getBoolean("reward_download")
                    )
                    AppPrefs.setNativeResult(
                        this,
                        remoteConfig.getBoolean("native_result")
                    )
                    AppPrefs.setNativeHome(
                        this,
                        remoteConfig.getBoolean("native_home")
                    )
                    AppPrefs.setIntersitialTemplate(
                        this,
                        remoteConfig.getBoolean("intersitial_template")
                    )
                    AppPrefs.setUpdateUiExportDone(
                        this,
                        remoteConfig.getBoolean("update_ui_export_done")
                    )
                    AppPrefs.setNativeBottomDetail(
                        this,
                        remoteConfig.getBoolean("native_bottom_detail")
                    )
                    AppPrefs.setInterMyVideo(
                        this,
                        remoteConfig.getBoolean("inter_my_video")
                    )
                    AppPrefs.setInterDetailTemplate(
                        this,
                        remoteConfig.getBoolean("inter_detail_template")
                    )
                    AppPrefs.setInterSelect(
                        this,
                        remoteConfig.getBoolean("Inter_select")
                    )
                    AppPrefs.setNativeBottomViewTemplate(
                        this,
                        remoteConfig.getBoolean("native_bottom_view_template")
                    )
                    AppPrefs.setInterPreviewMusic(
                        this,
                        remoteConfig.getBoolean("inter_preview_music")
                    )
                    AppPrefs.setTemplateSwipeFeature(
                        this,
                        remoteConfig.getBoolean("template_swipe_feature")
                    )
                    // A string value, stored as read; all keys below are copied in the same way,
                    // with string, Boolean or converted int types matching each setter.
                    val locationServer = remoteConfig.getString("location_server")
                    AppPrefs.setLocationServer(this, locationServer)
                    AppPrefs.setUpdateAds106(
                        this,
                        remoteConfig.getString("update_ads_1_0_6")
                    )
                    AppPrefs.setUpdateUiHome117(
                        this,
                        remoteConfig.getString("update_ui_home_1_1_7")
                    )
                    AppPrefs.setSizeAdsNative(
                        this,
                        remoteConfig.getString("size_ads_native")
                    )
                    AppPrefs.setNativeTopic(
                        this,
                        remoteConfig.getBoolean("native_topic")
                    )
                    AppPrefs.setNativeProcessing(
                        this,
                        remoteConfig.getBoolean("native_processing")
                    )
                    AppPrefs.setNativeExporting(
                        this,
                        remoteConfig.getBoolean("native_exporting")
                    )
                    AppPrefs.setRewardRemoveWatermark(
                        this,
                        remoteConfig.getBoolean("reward_remove_watermark")
                    )
                    AppPrefs.setRewardResolution(
                        this,
                        remoteConfig.getBoolean("reward_resolution")
                    )
                    AppPrefs.setBannerHome(
                        this,
                        remoteConfig.getBoolean("banner_home")
                    )
                    AppPrefs.setUpdateApp(
                        this,
                        remoteConfig.getString("update_app")
                    )
                    // Stored together with update_app; goToMain passes both to InAppUpdateManager.
                    AppPrefs.setOptionalUpdateTimesShow(
                        this,
                        remoteConfig.i("optional_update_times_show").toInt()
                    )
                    AppPrefs.setBannerCollapse(
                        this,
                        remoteConfig.getBoolean("banner_collapse")
                    )
                    AppPrefs.setNativeDetail(
                        this,
                        remoteConfig.getBoolean("native_detail")
                    )
                    AppPrefs.setNativeDetailShow(
                        this,
                        remoteConfig.i("native_detail_show").toInt()
                    )
                    AppPrefs.setNativeDetailAll(
                        this,
                        remoteConfig.getBoolean("native_detail_all")
                    )
                    AppPrefs.setInterSplash(
                        this,
                        remoteConfig.getBoolean("intersitial_splash")
                    )
                    AppPrefs.setInterSplashHighFloor(
                        this,
                        remoteConfig.getString("inter_splash_high_floor")
                    )
                    AppPrefs.setFreeTrial(
                        this,
                        remoteConfig.getString("free_trial")
                    )
                    AppPrefs.setNativeLanguageHighFloor(
                        this,
                        remoteConfig.getString("native_language_high_floor")
                    )
                    AppPrefs.setInterTemplate2Floor(
                        this,
                        remoteConfig.getString("inter_template_2floor")
                    )
                    AppPrefs.setInterAiScreen(
                        this,
                        remoteConfig.getBoolean("inter_ai_screen")
                    )
                    AppPrefs.setRewardAiGen(
                        this,
                        remoteConfig.getBoolean("reward_ai_gen")
                    )
                    AppPrefs.setInterAiScreenCount(
                        this,
                        remoteConfig.i("inter_ai_screen_count").toInt()
                    )
                    AppPrefs.setNativeSelect2Floor(
                        this,
                        remoteConfig.getString("native_select_2floor")
                    )
                    AppPrefs.setNativeBack(
                        this,
                        remoteConfig.getBoolean("native_back")
                    )
                    AppPrefs.setAiIcon(
                        this,
                        remoteConfig.getBoolean("ai_icon")
                    )
                    AppPrefs.setOnboardTopic(
                        this,
                        remoteConfig.getString("onboard_topic")
                    )
                    AppPrefs.setRewardDownloadCount(
                        this,
                        remoteConfig.i("reward_download_count").toInt()
                    )
                    // Selects which native loader loadInitialAds uses: "alternate", "sametime" or
                    // "old".
                    AppPrefs.setNativeLanguageMed(
                        this,
                        remoteConfig.getString("native_language_med")
                    )
                    // Selects the interstitial mode read by loadSplashInterstitial, onResume and
                    // showSplashAdOnly.
                    AppPrefs.setInterSplashMed(
                        this,
                        remoteConfig.getString("inter_splash_med")
                    )
                }
            }
            // A task that completes but fails also reaches this point, so the splash proceeds with
            // previously stored settings instead of stalling.
            remoteConfigFetched = true
            startSplashFlow()
        }.addOnFailureListener {
            // On failure both listeners run; the second call to startSplashFlow returns at its
            // splashStarted check.
            remoteConfigFetched = true
            startSplashFlow()
        }
    }

    private fun startSplashFlow() {
        if (splashStarted) return
        // Returning here leaves splashStarted false, so onResume starts the flow later.
        if (isPaused) return
        splashStarted = true
        // The minimum splash time of an interstitial counts from here.
        startTimeMillis = System.currentTimeMillis()
        // The native language ad starts loading first so it can load in parallel while the splash
        // and interstitial run.
        loadInitialAds()
        if (AppPrefs.isInterSplash(this)) {
            loadSplashInterstitial()
        } else {
            // With the splash interstitial turned off, the screen stays for delayMillis (3000 ms)
            // and then navigates.
            Handler().postDelayed({ goToMain() }, delayMillis.toLong())
        }
    }

    private fun hasStoragePermission(): Boolean {
        // Below API 23, permissions are granted at install, so the check counts as passed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
    }

    private fun loadInitialAds() {
        if (!AdsSettings.getInstance().isPurchased()) {
            // Preloads only for the same condition under which goToMain opens
            // LanguageFirstOpenActivity, which is where splashNativeAd is consumed.
            if (AppPrefs.isFirstOpen(this) && AppPrefs.isAdNativeLanguage(this)) {
                // A value already held in the shared app state is reused, and no new request is
                // made.
                if (MyApplication.getInstance().getAppState().splashNativeAd.value == null) {
                    val bundle = Bundle()
                    // using_medium records whether the medium native size is configured; the full
                    // layout is requested in every mode.
                    bundle.putBoolean("using_medium", AppPrefs.isSizeAdsNativeMedium(this))
                    AnalyticsEvents.logEvent(AnalyticsEvents.NATIVE_LANGUAGE_LOAD, bundle)
                    // An unknown mode value matches no branch, so nothing loads and splashNativeAd
                    // keeps its null value.
                    when (AppPrefs.getNativeLanguageMed(this)) {
                        "alternate" -> loadNativeAlternate()
                        "sametime" -> loadNativeSametime()
                        "old" -> loadNativeOld()
                    }
                }
            }
        }
    }

    /**
     * A purchase skips all interstitial loading and keeps only the fixed delay.
     */
    private fun loadSplashInterstitial() {
        if (AdsSettings.getInstance().isPurchased()) {
            Handler().postDelayed({ goToMain() }, delayMillis.toLong())
        } else {
            // The alternate and sametime modes pass three ad units and share adListener; "old"
            // passes two and uses its own callback.
            when (AppPrefs.getInterSplashMed(this)) {
                "alternate" -> AdsManager.getInstance().loadAlternateSplashInter(
                    this,
                    "ca-app-pub-0000000000000000/0000000002",
                    "ca-app-pub-0000000000000000/0000000003",
                    "ca-app-pub-0000000000000000/0000000004",
                    timeoutMillis,
                    delayMillis,
                    adListener
                )

                "sametime" -> AdsManager.getInstance().loadSameTimeSplashInter(
                    this,
                    "ca-app-pub-0000000000000000/0000000002",
                    "ca-app-pub-0000000000000000/0000000003",
                    "ca-app-pub-0000000000000000/0000000004",
                    timeoutMillis,
                    delayMillis,
                    false,
                    adListener
                )

                "old" -> AdsManager.getInstance().loadPrioritySplashInter(
                    this,
                    "ca-app-pub-0000000000000000/0000000002",
                    "ca-app-pub-0000000000000000/0000000004",
                    timeoutMillis,
                    delayMillis,
                    false,
                    object : AdCallback() {
                        // In "old" mode, an ordinary load and a priority load both lead to the
                        // same billing and timing gate.
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            waitForBillingThenShowAd()
                        }

                        override fun onNextAction() {
                            super.onNextAction()
                            goToMain()
                        }

                        override fun onAdPriorityLoaded() {
                            super.onAdPriorityLoaded()
                            waitForBillingThenShowAd()
                        }
                    }
                )

                // Any other mode loads no interstitial: the plain delay, as with it off.
                else -> Handler().postDelayed({ goToMain() }, delayMillis.toLong())
            }
        }
    }

    private fun loadTopicNativeAd() {
        // Requires a non-purchased state and the native_topic flag, and skips the request if
        // nativeAdTopic already holds an ad.
        if (!AdsSettings.getInstance().isPurchased() && AppPrefs.isNativeTopic(this)) {
            if (MyApplication.getInstance().getAppState().nativeAdTopic.value == null) {
                // The layout follows the size_ads_native preference: medium if configured,
                // otherwise small.
                val layoutId = if (AppPrefs.isSizeAdsNativeMedium(this)) {
                    R.layout.ad_unified_medium
                } else {
                    R.layout.ad_unified_small
                }
                AdsManager.getInstance().loadNative(
                    this,
                    "ca-app-pub-0000000000000000/0000000001",
                    layoutId,
                    TopicNativeAdListener()
                )
            }
        }
    }

    private fun loadNativeAlternate() {
        // Three ad units with the full-screen layout; NativeAdListener posts whatever outcome
        // arrives, null on failure.
        AdsManager.getInstance().loadAlternateNative(
            this,
            "ca-app-pub-0000000000000000/0000000005",
            "ca-app-pub-0000000000000000/0000000006",
            "ca-app-pub-0000000000000000/0000000007",
            R.layout.ad_unified_full,
            NativeAdListener()
        )
    }

    private fun loadNativeSametime() {
        // FallbackNativeAdListener posts the outcome to splashNativeAd in the same way
        // NativeAdListener does.
        AdsManager.getInstance().loadSameTimeNative(
            this,
            "ca-app-pub-0000000000000000/0000000005",
            "ca-app-pub-0000000000000000/0000000006",
            "ca-app-pub-0000000000000000/0000000007",
            R.layout.ad_unified_full,
            FallbackNativeAdListener()
        )
    }

    // The first request has priority; the second one's result is kept as a fallback.
    private fun loadNativeOld() {
        // Both flags are reset before the two requests race, so a result left from an earlier call
        // cannot steer this one.
        adFailed = false
        fallbackReady = false

        // Guards the first request; the first request's ad is published as soon as it arrives.
        if (MyApplication.getInstance().getAppState().splashNativeAd.value == null) {
            AdsManager.getInstance().loadNative(
                this,
                "ca-app-pub-0000000000000000/0000000005",
                R.layout.ad_unified_full,
                object : AdCallback() {
                    // The first request failed. If the second has already resolved, its result
                    // stored in nativeAd is published, which is null if it failed too. Otherwise
                    // adFailed tells the second request to publish its own result directly.
                    override fun onAdFailedToLoad(e: AdError?) {
                        super.onAdFailedToLoad(e)
                        if (fallbackReady) {
                            MyApplication.getInstance().getAppState().splashNativeAd.postValue(nativeAd)
                            return
                        }
                        adFailed = true
                    }

                    // A successful first request wins whatever the second one does; a fallback ad
                    // already held in nativeAd is simply left unused.
                    override fun onNativeAdLoaded(ad: NativeAd) {
                        super.onNativeAdLoaded(ad)
                        MyApplication.getInstance().getAppState().splashNativeAd.postValue(ad)
                    }
                }
            )
        }

        // Guards the second request. A value posted by the first request is visible here only
        // after the main thread applies it.
        if (MyApplication.getInstance().getAppState().splashNativeAd.value == null) {
            AdsManager.getInstance().loadNative(
                this,
                "ca-app-pub-0000000000000000/0000000008",
                R.layout.ad_unified_full,
                object : AdCallback() {
                    // The second request failed. If the first one had already failed, null is
                    // posted so observers still get an outcome; otherwise an empty fallback is
                    // recorded for the first request's failure path.
                    override fun onAdFailedToLoad(e: AdError?) {
                        super.onAdFailedToLoad(e)
                        if (adFailed) {
                            MyApplication.getInstance().getAppState().splashNativeAd.postValue(null)
                            return
                        }
                        fallbackReady = true
                        nativeAd = null
                    }

                    // Trace: first fails, then second loads, so adFailed is true and the second
                    // request posts its ad. Second loads first, then first fails, so fallbackReady
                    // is true and the first request posts the stored ad.
                    override fun onNativeAdLoaded(ad: NativeAd) {
                        super.onNativeAdLoaded(ad)
                        if (adFailed) {
                            MyApplication.getInstance().getAppState().splashNativeAd.postValue(ad)
                            return
                        }
                        fallbackReady = true
                        nativeAd = ad
                    }
                }
            )
        }
    }

    /**
     * Shows the interstitial only after billing is initialized and at least delayMillis have
     * passed since startTimeMillis. Example: ready at 1200 ms elapsed, so the show is posted after
     * 1800 ms; ready at 4500 ms, so it shows at once.
     */
    private fun waitForBillingThenShowAd() {
        val billingInitialized = AdsSettings.getInstance().initBillingFinish
        if (billingInitialized) {
            val elapsed = System.currentTimeMillis() - startTimeMillis
            if (elapsed >= delayMillis) {
                showSplashAdThenNavigate()
            } else {
                Handler(mainLooper).postDelayed(
                    { showSplashAdThenNavigate() },
                    delayMillis - elapsed
                )
            }
        } else {
            // With billing not ready, the same timing check runs from the billing listener; 2000
            // is passed along with it.
            AdsSettings.getInstance().setBillingListener({
                // The timing check and the show run on the UI thread through runOnUiThread.
                runOnUiThread {
                    val elapsed = System.currentTimeMillis() - startTimeMillis
                    if (elapsed >= delayMillis) {
                        showSplashAdThenNavigate()
                    } else {
                        Handler(mainLooper).postDelayed(
                            { showSplashAdThenNavigate() },
                            delayMillis - elapsed
                        )
                    }
                }
            }, 2000)
        }
    }

    private fun showSplashAdThenNavigate() {
        // The purchase state is checked again just before showing, since billing may have finished
        // after the ad loaded.
        if (!AdsSettings.getInstance().checkPurchase(this)) {
            showSplashAdOnly()
        } else if (!isDestroyed()) {
            goToMain()
        }
    }

    private fun showSplashAdOnly() {
        when (AppPrefs.getInterSplashMed(this)) {
            "alternate", "sametime" -> AdsManager.getInstance().showSplashInter(this, object : AdCallback() {
                override fun onAdFailedToShow(e: AdError?) {
                    super.onAdFailedToShow(e)
                    // A failure while paused skips navigation; the next onResume finds
                    // splashStarted true and resumes the interstitial.
                    if (!isPaused) goToMain()
                }

                override fun onNextAction() {
                    super.onNextAction()
                    goToMain()
                }
            })

            "old" -> AdsManager.getInstance().showSplashInter(this, object : AdCallback() {
                override fun onAdFailedToShow(e: AdError?) {
                    super.onAdFailedToShow(e)
                    if (!isPaused) goToMain()
                }

                override fun onNextAction() {
                    super.onNextAction()
                    goToMain()
                }
            })
        }
    }

    private fun goToMain() {
        // Repeat calls from timers, ad callbacks or resume paths return here without starting a
        // second screen.
        if (navigated) return
        navigated = true

        // InAppUpdateManager receives the update_app and optional_update_times_show values stored
        // from remote config.
        InAppUpdateManager.getInstance().initialize(
            this,
            AppPrefs.getUpdateApp(this),
            AppPrefs.getOptionalUpdateTimesShow(this)
        )

        // The language screen comes first on a first open with the native language ad enabled,
        // matching the preload in loadInitialAds.
        val intent = if (AppPrefs.isFirstOpen(this) && AppPrefs.isAdNativeLanguage(this)) {
            Intent(this, LanguageFirstOpenActivity::class.java).apply {
                putExtra("from_splash", true)
            }
        } else {
            val onboardTopic = AppPrefs.getOnboardTopic(this)
            // Example: onboard_topic "Topic", topic not shown, swipe feature on, so MainV1Activity
            // opens.
            if (onboardTopic == "Topic") {
                if (AppPrefs.isTopicShown(this)) {
                    // The topic native ad starts loading before TopicActivity opens, so it can
                    // finish while that screen loads.
                    loadTopicNativeAd()
                    Intent(this, TopicActivity::class.java)
                } else if (AppPrefs.isTemplateSwipeFeature(this)) {
                    Intent(this, MainV1Activity::class.java)
                } else {
                    Intent(this, MainActivity::class.java)
                }
            } else {
                // Any other onboard_topic value goes to onboarding when it is enabled, and the
                // value is passed on as screen_show. Otherwise the topic, swipe and main fallbacks
                // apply in the same order as above.
                if (AppPrefs.isOnboardShown(this)) {
                    Intent(this, OnBoardingActivity::class.java).apply {
                        putExtra("screen_show", onboardTopic)
                    }
                } else if (AppPrefs.isTopicShown(this)) {
                    loadTopicNativeAd()
                    Intent(this, TopicActivity::class.java)
                } else if (AppPrefs.isTemplateSwipeFeature(this)) {
                    Intent(this, MainV1Activity::class.java)
                } else {
                    Intent(this, MainActivity::class.java)
                }
            }
        }

        // Clearing the task removes this splash from the back stack, so back from the next screen
        // does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back from the splash ends the whole process instead of leaving it running without a
        // visible screen.
        exitProcess(0)
    }

    /**
     * Failures post null, so nativeAdTopic always receives an outcome. postValue lets these
     * callbacks run on any thread.
     */
    private class TopicNativeAdListener : AdCallback() {
        override fun onAdFailedToLoad(e: AdError?) {
            super.onAdFailedToLoad(e)
            MyApplication.getInstance().getAppState().nativeAdTopic.postValue(null)
        }

        override fun onNativeAdLoaded(ad: NativeAd) {
            super.onNativeAdLoaded(ad)
            MyApplication.getInstance().getAppState().nativeAdTopic.postValue(ad)
        }
    }

    /**
     * Not an inner class, so it holds no reference to the activity and reaches shared state only
     * through MyApplication; failures post null so the language screen receives an outcome.
     */
    private class NativeAdListener : AdCallback() {
        override fun onAdFailedToLoad(e: AdError?) {
            super.onAdFailedToLoad(e)
            MyApplication.getInstance().getAppState().splashNativeAd.postValue(null)
        }

        override fun onNativeAdLoaded(ad: NativeAd) {
            super.onNativeAdLoaded(ad)
            MyApplication.getInstance().getAppState().splashNativeAd.postValue(ad)
        }
    }

    /**
     * Posts the same outcomes as NativeAdListener; it is used for the sametime native loader.
     */
    private class FallbackNativeAdListener : AdCallback() {
        override fun onAdFailedToLoad(e: AdError?) {
            super.onAdFailedToLoad(e)
            MyApplication.getInstance().getAppState().splashNativeAd.postValue(null)
        }

        override fun onNativeAdLoaded(ad: NativeAd) {
            super.onNativeAdLoaded(ad)
            MyApplication.getInstance().getAppState().splashNativeAd.postValue(ad)
        }
    }
}
