/*
 * Runs the onboarding pager: it shows the pages, moves through them on a timer or on taps of the
 * title, and then opens the next screen. The timer and its task are the only shared state.
 * startAutoScroll creates them, stopAutoScroll and restartAutoScroll cancel them, and each tick is
 * posted to the main looper as advancePage. Native ads are requested concurrently when the screen
 * is created and handed to the adapter in one batch. The "screen_show" intent extra decides
 * whether the user leaves for a main screen or for TopicActivity.
 */
package com.brisario.musicvideo.photovideomaker.activity.onboarding

import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ads.control.a.c
import com.ads.control.a.f.b
import com.ads.control.a.f.e_2
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents
import com.brisario.musicvideo.photovideomaker.AppConstants
import com.brisario.musicvideo.photovideomaker.AppPrefs
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.MyApplication
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.activity.MainActivity
import com.brisario.musicvideo.photovideomaker.activity.TopicActivity
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity
import com.brisario.musicvideo.photovideomaker.base.BaseActivity
import com.brisario.musicvideo.photovideomaker.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OnBoardingActivity : BaseActivity() {
    /**
     * Both fields are non-null only while auto-scroll runs; they are recreated together and
     * cleared together.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private val updateRunnable = Runnable {advancePage()}

    private lateinit var binding: TabPagerBinding

    /**
     * On the last page (index 2 with three pages) this leaves the onboarding; otherwise it moves
     * forward one page and restarts the timer, so the next automatic advance waits a full delay.
     */
    private fun onNextClicked(screenShow: String?, view: View) {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.onboardNext)
        if (binding.pager.currentItem == binding.pager.adapter!!.itemCount - 1) {
            AppPrefs.setOnboardShown(this, false)
            // Requires the "screen_show" extra to be present; a null value throws here.
            openNextScreen(screenShow!!)
        } else {
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
            restartAutoScroll()
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a fresh Timer is built rather than
     * reusing the old one.
     */
    private fun restartAutoScroll() {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        startAutoScroll()
    }

    /**
     * Wraps around instead of stopping: with three pages the order is 0, 1, 2, 0.
     */
    private fun advancePage() {
        if (binding.pager.currentItem == binding.pager.adapter!!.itemCount - 1) {
            binding.pager.setCurrentItem(0, true)
        } else {
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
        }
    }

    // Preloads the native ad for the topic screen unless one is already cached
    private fun loadAdIfNeeded() {
        // Skips the request when the J() check is true, when the native-topic preference is off,
        // or when nativeAdTopic already holds a value.
        if (!com.ads.control.b.c.C().J() && AppPrefs.isNativeTopic(this)
            && MyApplication.getInstance().getAppState().nativeAdTopic.value == null
        ) {
            val layoutRes =
                if (AppPrefs.isSizeAdsNativeMedium(this)) R.layout.ads_native_medium else R.layout.ads_native
            com.ads.control.a.b.q().F(this, "YOUR_TOPIC_NATIVE_AD_UNIT_ID", layoutRes, object : c() {
                override fun c(adError: b?) {
                    super.c(adError)
                    // postValue may be called from any thread; a null here leaves the slot empty,
                    // so a later call to this method tries again.
                    MyApplication.getInstance().getAppState().nativeAdTopic.postValue(null)
                }

                override fun p(nativeAd: e_2) {
                    super.p(nativeAd)
                    MyApplication.getInstance().getAppState().nativeAdTopic.postValue(nativeAd)
                }
            })
        }
    }

    /**
     * "Onboard" leads to MainV1Activity or MainActivity, depending on the template-swipe
     * preference; any other value leads to TopicActivity. finish() takes onboarding off the back
     * stack.
     */
    private fun openNextScreen(screenShow: String) {
        val intent = if (screenShow == "Onboard") {
            if (AppPrefs.isTemplateSwipeFeature(this)) {
                Intent(this, MainV1Activity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
        } else {
            // Started before leaving, so TopicActivity can read the result from the shared app
            // state.
            loadAdIfNeeded()
            Intent(this, TopicActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    /**
     * TabLayoutMediator needs a configuration callback; the tabs act only as page indicators and
     * get no text.
     */
    private fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}

    private fun applyGradientText(textView: TextView) {
        // A 200px-wide text gives the start colour at x=0, the centre colour at 100 and the end
        // colour at 200 (null positions space the colours evenly). CLAMP keeps the end colour past
        // that width.
        val width = textView.paint.measureText(textView.text.toString())
        val shader = LinearGradient(
            0f,
            0f,
            width,
            0f,
            intArrayOf(
                ContextCompat.getColor(this, R.color.gradient_start),
                ContextCompat.getColor(this, R.color.gradient_center),
                ContextCompat.getColor(this, R.color.gradient_end)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
    }

    // Advances the pager periodically on the main thread
    private fun startAutoScroll() {

        timer = Timer()
        // TimerTask runs on the Timer's own thread, and pager views may only be changed on the
        // main thread, so each tick is forwarded through a main-looper Handler.
        timerTask = object : TimerTask() {
            override fun run() {
                Handler(mainLooper).post(updateRunnable)
            }
        }
        // The first advance comes after DELAY_MS and then repeats every PERIOD_MS.
        timer?.schedule(timerTask, AppConstants.DELAY_MS.toLong(), AppConstants.PERIOD_MS.toLong())
    }

    private fun stopAutoScroll() {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }
    /**
     * If the J() check is true or there is no network, the adapter gets a single null entry, which
     * hides the ad frame on every page. Otherwise numberLoadAds requests run concurrently, and
     * their results are delivered together in request order, so ad i matches page i.
     */
    private fun loadAdNativeOnBoard(numberLoadAds : Int = 3) {
        if (com.ads.control.b.c.C().J() || !AppUtils.isNetworkConnected(this)) {
            (binding.pager.adapter as? OnBoardingAdapter)?.addNativeAds(listOf(null))
            return
        }

        lifecycleScope.launch {
            val deferreds = mutableListOf<Deferred<e_2?>>()
            repeat(numberLoadAds) {
                deferreds.add(async { requestNativeAd() })
            }

            // Waits for every request; a request that yields no ad adds null rather than failing
            // the batch.
            val ads = deferreds.toList().awaitAll()
            (binding.pager.adapter as? OnBoardingAdapter)?.addNativeAds(ads)
        }
    }
    /**
     * Turns the listener callbacks into a result for the continuation; a continuation may be
     * resumed only once.
     */
    private class NativeAdListener(private val cont: Continuation<e_2?>) : c() {
        override fun c(adError: b?) {
            super.c(adError)
            cont.resume(null)
        }

        override fun p(nativeAd: e_2) {
            super.p(nativeAd)
            cont.resume(nativeAd)
        }
    }
    /**
     * Suspends until NativeAdListener resumes it, with either the received e_2 or null.
     */
    private suspend fun requestNativeAd(): e_2? = suspendCoroutine { cont ->
        com.ads.control.a.b.q().F(
            this,
            "YOUR_ONBOARDING_NATIVE_AD_UNIT_ID",
            R.layout.ads_native_big,
            NativeAdListener(cont)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything else here, because every helper reads binding.
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val screenShow = intent.getStringExtra("screen_show")
        AppPrefs.setFirstOpen(this, false)
        binding.title.setOnClickListener { onNextClicked(screenShow, it) }
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.onboardView)
        applyGradientText(binding.title)
        // The adapter is set before loadAdNativeOnBoard and startAutoScroll, since both read
        // pager.adapter and advancePage dereferences it with !!.
        binding.pager.adapter = OnBoardingAdapter(this)
        TabLayoutMediator(binding.tabs, binding.pager, this::onConfigureTab).attach()
        loadAdNativeOnBoard()
        startAutoScroll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so that no new ticks are posted after destruction.
        stopAutoScroll()
    }
}
